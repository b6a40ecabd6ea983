// Stand-in for the ImageSlider library (not served by any registry here): how a slide fills its place.
package com.denzcoskun.imageslider.constants

import android.widget.ImageView

enum class ScaleTypes(val imageScale: ImageView.ScaleType) {
    FIT(ImageView.ScaleType.FIT_XY)
}
