package com.zallavik.response

class GetSliderResponse {
    var result: ArrayList<Result> = ArrayList()

    class Result {
        /** Path of the image below R.string.image_url. */
        var image: String = ""
    }
}
