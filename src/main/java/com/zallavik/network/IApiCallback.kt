package com.zallavik.network

/**
 * Answer of an [ApiCall] request: [onSuccess] with the request's type and its retrofit2.Response,
 * [onFailure] with the Throwable when no answer came.
 */
interface IApiCallback {
    fun onSuccess(type: String, data: Any?)

    fun onFailure(data: Any?)
}
