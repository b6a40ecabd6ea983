/*
 * Gson target of get_wallet: success plus Data, filled by JSON key. Data is Serializable so it can
 * travel as an intent extra, as ContactUs reads it. is_lg_enable is private and is read through
 * its same-named function.
 */
package com.zallavik.response

import java.io.Serializable

class GetWalletResponse {
    var success: String = ""
    var data: Data? = null

    class Data : Serializable {
        var wallet: String = ""
        var admin_mobile: String = ""
        var admin_wp: String = ""
        var upi_phone: String = ""
        var upi_name: String = ""
        var lg_app_id: String = ""
        var lg_secret_key: String = ""
        private var is_lg_enable: String = ""
        var min_limit: String = ""
        var max_limit: String = ""
        var how_to_play: String = ""
        var how_to_play_url: String = ""
        var share_message: String = ""
        var share_url: String = ""

        fun is_lg_enable(): String = is_lg_enable
    }
}
