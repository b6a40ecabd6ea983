/*
 * Gson target of game_rates: for each game type, its minimum and maximum values.
 */
package com.zallavik.response

class GameRateResponse {
    var result: ArrayList<Result> = ArrayList()

    class Result {
        var type: String = ""
        var min_value: String = ""
        var max_value: String = ""
    }
}
