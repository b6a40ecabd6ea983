/*
 * Lists the logged-in user's winning history: load posts the stored phone number, and show gives
 * the result list to WinningHistoryRVAdapter.
 */
package com.zallavik.ui.wallet

import com.zallavik.adapter.WinningHistoryRVAdapter
import com.zallavik.custom.ApiListActivity
import com.zallavik.network.ApiCall
import com.zallavik.response.WinningHistoryResponse
import com.zallavik.utils.MyApplication

/** The logged-in user's winnings. */
class WinningHistory : ApiListActivity() {

    override fun load() {
        // The number is the one Login stored after a successful login.
        val map = hashMapOf("phone_number" to MyApplication.getSharedPrefString("phone_number"))
        ApiCall.getInstance()?.getWinningHistory(map, this)
    }

    override fun show(body: Any) {
        list.adapter = WinningHistoryRVAdapter((body as WinningHistoryResponse).result, this)
    }
}
