package com.zallavik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zallavik.R
import com.zallavik.response.WinningHistoryResponse

/**
 * Lists winning history rows; each row's digit block shows only the fields that are not "N/A".
 */
class WinningHistoryRVAdapter(
    var stringList: ArrayList<WinningHistoryResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<WinningHistoryRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.history_rv_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mList = stringList[position]
        holder.dateTime.text = mList.date
        holder.gameNameType.text = "${mList.game_name} / ${mList.game_type}"
        holder.session.text = "Session : ${mList.session}"
        holder.point.text =
            "Bid Points : ${mList.points_action}\nWin Points : ${mList.winning_points}"

        // Each present field adds one line, and every one but ClosePanna ends with a newline.
        // Example: open digit "5" with the other three "N/A" gives "OpenDigit:5\n", trimmed to
        // "OpenDigit:5" below. If all four are "N/A", the text is empty.
        var dijit = ""
        if (mList.open_digit != "N/A") {
            dijit += "OpenDigit:${mList.open_digit}\n"
        }
        if (mList.open_pana != "N/A") {
            dijit += "OpenPanna:${mList.open_pana}\n"
        }
        if (mList.close_digit != "N/A") {
            dijit += "CloseDigit:${mList.close_digit}\n"
        }
        if (mList.close_pana != "N/A") {
            dijit += "ClosePanna:${mList.close_pana}"
        }
        // Remove the last newline character if it exists
        if (dijit.endsWith("\n")) {
            // This trim only matters when ClosePanna was skipped, since it is the only field that
            // adds no newline.
            dijit = dijit.substring(0, dijit.length - 1)
        }
        holder.dijit.text = dijit
    }

    override fun getItemCount(): Int {
        return stringList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var gameNameType: TextView = itemView.findViewById(R.id.gameNameType)
        var session: TextView = itemView.findViewById(R.id.session)
        var point: TextView = itemView.findViewById(R.id.points)
        var dijit: TextView = itemView.findViewById(R.id.dijit)
    }
}
