/*
 * Lists star-line games as cards, each with a name, open time, result and a play button whose look
 * and action depend on whether the game is open. onBindViewHolder fills a card from gameList. It
 * routes calendar and play taps to the listener given to the constructor, passing the position and
 * a type string. When the shared preference "ActiveStatus" is false, the play button is hidden.
 * Otherwise MyApplication.check on the open time picks the open or the closed style.
 */
package com.zallavik.adapter.star

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zallavik.R
import com.zallavik.response.starLine.GetStarGamesResponse
import com.zallavik.utils.MyApplication

class StarGameListAdapter(
    var gameList: ArrayList<GetStarGamesResponse.Result>,
    var context: Context,
    var onClickListener: OnClickListener,
) : RecyclerView.Adapter<StarGameListAdapter.ViewHolder>() {
    /**
     * Receives taps from the cards. The type is "calendar", "play" or "close", and the position is
     * the one captured when the card was bound.
     */
    interface OnClickListener {
        fun onClick(position: Int, type: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.game_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = gameList[position]

        holder.gameName.text = item.games_name
        holder.openCloseTime.text = "Open ${item.open_time}"
        holder.openCloseTime2.text = "Close ${item.open_time}"
        // The result reads as pana, then a dash, then digit.
        holder.openCloseResult.text = item.pana+"-"+item.digit

        // A TextView scrolls its text as a marquee only while selected, so selecting these lets
        // long text move if the layout asks for marquee ellipsizing.
        holder.openCloseTime.isSelected = true
        holder.openCloseResult.isSelected = true
        holder.gameName.isSelected = true

        holder.calendarView.setOnClickListener {
            onClickListener.onClick(position,"calendar")
        }

        if (!MyApplication.getSharedPrefBoolean("ActiveStatus")) {
            holder.playGame.visibility = View.GONE
        } else {
            holder.playGame.visibility = View.VISIBLE
            // Only the exact string "yes" counts as open. Any other return value shows the card as
            // closed for today.
            val status = MyApplication.check(item.open_time)
            // Both branches set the button's text, colors, background and click action, since a
            // reused holder may still carry the other state.
            if (status == "yes") {
                holder.market_status.text = "Bet is running"
                holder.tvPlayClose.text = "PLAY"
                holder.playGame.setBackgroundResource(R.drawable.play_primary_bg)
                holder.tvPlayClose.setTextColor(context.getColor(R.color.black))
                holder.market_status.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
                holder.playGame.setOnClickListener {
                    onClickListener.onClick(position,"play")
                }

            } else {
                holder.market_status.text = "Close for today"
                holder.tvPlayClose.text = "CLOSE"
                holder.tvPlayClose.setTextColor(context.getColor(R.color.white))
                holder.playGame.setBackgroundResource(R.drawable.play_red_bg)
                holder.market_status.setTextColor(ContextCompat.getColor(context, R.color.red))
                // In the closed state, a tap shakes the whole card and still tells the listener,
                // with type "close".
                holder.playGame.setOnClickListener {
                    holder.mainLay.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_animation))
                    onClickListener.onClick(position,"close")
                }

            }
        }

    }

    override fun getItemCount(): Int {
        return gameList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var calendarView: View = itemView.findViewById(R.id.calendarView)
        var playGame: LinearLayout = itemView.findViewById(R.id.playLayout)
        var gameName: TextView = itemView.findViewById(R.id.gameName)
        var market_status: TextView = itemView.findViewById(R.id.market_status)
        var tvPlayClose: TextView = itemView.findViewById(R.id.tvPlayClose)
        var openCloseTime: TextView = itemView.findViewById(R.id.openCloseTime)
        var openCloseTime2: TextView = itemView.findViewById(R.id.openCloseTime2)
        var openCloseResult: TextView = itemView.findViewById(R.id.openCloseResult)

    }
}
