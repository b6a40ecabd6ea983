/*
 * Gson target of get_games: for each market, its open and close times and its results, as strings.
 */
package com.zallavik.response

class GetGamesResponse {
    var result: ArrayList<Result> = ArrayList()

    class Result {
        var games_name: String = ""
        var open_time: String = ""
        var close_time: String = ""
        var open_pana: String = ""
        var open_digit: String = ""
        var close_digit: String = ""
        var close_pana: String = ""
    }
}
