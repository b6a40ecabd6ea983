/*
 * Lists the game rates: load asks for them with no user fields, and show hands the answer's result
 * list to GameRateListAdapter.
 */
package com.zallavik.ui.more

import com.zallavik.adapter.GameRateListAdapter
import com.zallavik.custom.ApiListActivity
import com.zallavik.network.ApiCall
import com.zallavik.response.GameRateResponse

/** The rates of the game types. */
class GameRate : ApiListActivity() {

    override fun load() {
        ApiCall.getInstance()?.getGameRates(this)
    }

    override fun show(body: Any) {
        list.adapter = GameRateListAdapter((body as GameRateResponse).result, this)
    }
}
