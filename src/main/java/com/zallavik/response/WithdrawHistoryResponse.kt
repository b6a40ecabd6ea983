/*
 * Gson target of withdraw_history: one entry per withdraw request, with its points and status as
 * strings.
 */
package com.zallavik.response

class WithdrawHistoryResponse {
    var result: ArrayList<Result> = ArrayList()

    class Result {
        var date: String = ""
        var points: String = ""
        /** "0" pending, "1" accepted, "-1" rejected. */
        var status: String = ""
    }
}
