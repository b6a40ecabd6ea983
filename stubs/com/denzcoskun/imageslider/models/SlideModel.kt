// Stand-in for the ImageSlider library (not served by any registry here): one slide's image address.
package com.denzcoskun.imageslider.models

import com.denzcoskun.imageslider.constants.ScaleTypes

class SlideModel(val imageUrl: String) {
    var scaleType: ScaleTypes? = null
}
