package com.zallavik.response

class WinningHistoryResponse {
    var result: ArrayList<Result> = ArrayList()

    /** A digit or panna that the bid did not name is "N/A". */
    class Result {
        var date: String = ""
        var game_name: String = ""
        var game_type: String = ""
        var session: String = ""
        var points_action: String = ""
        var winning_points: String = ""
        var open_digit: String = ""
        var open_pana: String = ""
        var close_digit: String = ""
        var close_pana: String = ""
    }
}
