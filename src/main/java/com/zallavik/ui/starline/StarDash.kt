/*
 * Lists the starline markets from star_games and acts on a row by the type string the adapter
 * reports. calendar opens GameResultView with the market name, play opens GameItem with a
 * PlaceBidModel, and close vibrates for 200 ms.
 */
package com.zallavik.ui.starline

import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.zallavik.adapter.star.StarGameListAdapter
import com.zallavik.custom.ApiListActivity
import com.zallavik.modals.PlaceBidModel
import com.zallavik.network.ApiCall
import com.zallavik.response.starLine.GetStarGamesResponse
import com.zallavik.ui.GameItem
import com.zallavik.ui.wallet.GameResultView
import com.zallavik.utils.MyApplication

/** The starline markets; their rows act as Dashboard's market rows do. */
class StarDash : ApiListActivity() {

    /**
     * Holds the rows the adapter shows, so a click's position indexes the same data; show refills
     * it in place on every answer.
     */
    private val games = ArrayList<GetStarGamesResponse.Result>()

    override fun load() {
        ApiCall.getInstance()?.getStarGames(this)
    }

    override fun show(body: Any) {
        games.clear()
        games.addAll((body as GetStarGamesResponse).result)
        list.adapter = StarGameListAdapter(games, this, object : StarGameListAdapter.OnClickListener {
            override fun onClick(position: Int, type: String) {
                val game = games[position]
                when (type) {
                    "calendar" -> startActivity(Intent(this@StarDash, GameResultView::class.java).putExtra("GameName", game.games_name))
                    "play" -> {
                        val model = PlaceBidModel()
                        model.gameName = game.games_name
                        // The open session counts as open while the current time is before the
                        // market's open time. A missing or unparsable time makes it closed. The
                        // bid limits keep their 0 defaults.
                        model.openSessionStatus = MyApplication.check(game.open_time) == "yes"
                        startActivity(Intent(this@StarDash, GameItem::class.java).putExtra("PlaceBidModel", model))
                    }
                    "close" -> {
                        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                        // VibrationEffect exists from API 26; older devices use the deprecated
                        // millisecond overload with the same 200 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        else
                            @Suppress("DEPRECATION") vibrator.vibrate(200)
                    }
                }
            }
        })
    }
}
