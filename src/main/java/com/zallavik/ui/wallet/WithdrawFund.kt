/*
 * Lists the logged-in user's withdraw requests: load posts the stored phone number to
 * withdraw_history, and show gives the result list to WithdrawRequestRVAdapter.
 */
package com.zallavik.ui.wallet

import com.zallavik.adapter.WithdrawRequestRVAdapter
import com.zallavik.custom.ApiListActivity
import com.zallavik.network.ApiCall
import com.zallavik.response.WithdrawHistoryResponse
import com.zallavik.utils.MyApplication

/** The logged-in user's withdraw requests. */
class WithdrawFund : ApiListActivity() {

    override fun load() {
        // The number is the one Login stored after a successful login.
        val map = hashMapOf("phone_number" to MyApplication.getSharedPrefString("phone_number"))
        ApiCall.getInstance()?.getWithdrawHistory(map, this)
    }

    override fun show(body: Any) {
        list.adapter = WithdrawRequestRVAdapter((body as WithdrawHistoryResponse).result, this)
    }
}
