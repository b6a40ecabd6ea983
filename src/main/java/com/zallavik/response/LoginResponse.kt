package com.zallavik.response

class LoginResponse {
    /** "1" when the phone number and password match. */
    var success: String = ""
    var message: String = ""
    var name: String = ""
    var active: Boolean = false
}
