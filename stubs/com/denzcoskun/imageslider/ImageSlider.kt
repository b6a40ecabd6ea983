// Stand-in for the ImageSlider library (not served by any registry here): a row of the slides'
// images, each downloaded on a thread of its own and shown when it arrives. No paging or timer.
package com.denzcoskun.imageslider

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

import java.net.URL

class ImageSlider(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setImageList(imageList: List<SlideModel>) {
        removeAllViews()
        for (slide in imageList) {
            val image = ImageView(context)
            image.scaleType = (slide.scaleType ?: ScaleTypes.FIT).imageScale
            addView(image, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            Thread {
                val bitmap = try {
                    URL(slide.imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null) image.post { image.setImageBitmap(bitmap) }
            }.start()
        }
    }
}
