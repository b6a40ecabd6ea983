/*
 * Binds each game in gameList to a card that shows its name, its open and close times and a
 * combined result string. The card also has a play area whose look and tap action depend on a
 * stored flag and on the game's close time. Every tap is routed to one OnClickListener as an index
 * plus a type string: "calendar", "play" or "close". When the shared preference ActiveStatus is
 * false, the play area is hidden. Otherwise MyApplication.check picks the running or the closed
 * style again each time a row is bound.
 */
package com.zallavik.adapter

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
import com.zallavik.response.GetGamesResponse
import com.zallavik.utils.MyApplication

import java.util.ArrayList

/**
 * gameList is read by index on every bind, so after changing the list the caller must send a
 * RecyclerView notify call before rows show the new data.
 */
class GameListAdapter(var gameList: ArrayList<GetGamesResponse.Result>, var context: Context,var onClickListener: OnClickListener) : RecyclerView.Adapter<GameListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var calendarView: View = itemView.findViewById(R.id.calendarView)
        var playGame: LinearLayout = itemView.findViewById(R.id.playLayout)
        var gameName: TextView = itemView.findViewById(R.id.gameName)
        var tvPlayClose: TextView = itemView.findViewById(R.id.tvPlayClose)
        var openCloseTime: TextView = itemView.findViewById(R.id.openCloseTime)
        var openCloseTime2: TextView = itemView.findViewById(R.id.openCloseTime2)
        var openCloseResult: TextView = itemView.findViewById(R.id.openCloseResult)
        var market_status: TextView = itemView.findViewById(R.id.market_status)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = gameList[position]
        holder.gameName.text = item.games_name
        holder.openCloseTime.text="Open "+item.open_time
        holder.openCloseTime2.text="Close "+item.close_time
        // The four fields are joined as text with dashes only around the digit pair: open_pana
        // "123", digits "6" and "4", close_pana "590" give "123-64-590".
        holder.openCloseResult.text=item.open_pana+"-"+item.open_digit+item.close_digit+"-"+item.close_pana
        // TextView marquee scrolling only runs on a selected or focused view, so selecting these
        // lets long text scroll if the layout enables that ellipsize mode.
        holder.openCloseTime.isSelected = true
        holder.openCloseResult.isSelected = true
        holder.gameName.isSelected = true


        holder.calendarView.setOnClickListener {
            // The index is taken at bind time, and the listener gets a position into gameList,
            // not the item itself.
            onClickListener.onClick(position,"calendar")
        }

        // With the flag false, the play area is gone, and this bind sets no play or close listener
        // and no market status text.
        if (!MyApplication.getSharedPrefBoolean("ActiveStatus")){
            holder.playGame.visibility=View.GONE
        }else{
            holder.playGame.visibility=View.VISIBLE
            // Only the exact string "yes" selects the running style. Any other value returned for
            // close_time falls to the closed branch.
            when(MyApplication.check(item.close_time)){
                "yes"->{
                    holder.market_status.text="Bet is running"
                    holder.tvPlayClose.text="  PLAY  "
                    holder.tvPlayClose.setTextColor(context.getColor(R.color.black))
                    holder.playGame.setBackgroundResource(R.drawable.play_primary_bg)
                    holder.market_status.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
                    holder.playGame.setOnClickListener {
                        // Reports "play" with the bound index, and the caller resolves the game
                        // through gameList.
                        onClickListener.onClick(position,"play")
                    }
                }
                else->{
                    holder.market_status.text="Close for today"
                    holder.tvPlayClose.text="CLOSE"
                    holder.tvPlayClose.setTextColor(ContextCompat.getColor(context,R.color.red))
                    holder.tvPlayClose.setTextColor(context.getColor(R.color.white))
                    holder.playGame.setBackgroundResource(R.drawable.play_red_bg)
                    holder.market_status.setTextColor(ContextCompat.getColor(context, R.color.red))
                    holder.playGame.setOnClickListener {
                        // The shake animation runs on the whole card before the listener hears
                        // "close", so the closed state is shown visually as well as reported.
                        holder.mainLay.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.shake_animation
                            )

                        )
                        onClickListener.onClick(position,"close")
                    }


                }
            }
        }

        // Loaded and started on every bind, so rows slide in again each time they are recycled
        // back into view while scrolling.
        val animation= AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left)
        holder.itemView.startAnimation(animation)

    }


    override fun getItemCount(): Int {
        return gameList.size
    }

    interface OnClickListener {
        /**
         * type is one of the three literals used above, so any code implementing this must compare
         * against those exact strings.
         */
        fun onClick(position: Int,type:String)
    }



}
