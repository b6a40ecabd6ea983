/*
 * Gson target of star_games: for each starline market, its name, open time and results as strings.
 */
package com.zallavik.response.starLine

class GetStarGamesResponse {
    var result: ArrayList<Result> = ArrayList()

    class Result {
        var games_name: String = ""
        var open_time: String = ""
        var pana: String = ""
        var digit: String = ""
    }
}
