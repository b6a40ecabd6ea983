/*
 * Shows each winning-history record as one card in a RecyclerView list. onCreateViewHolder
 * inflates history_rv_item, and the ViewHolder looks up its views once. onBindViewHolder then
 * fills those views from the record at the given position in historyList. Digit and panna fields
 * are shown only when they are not "N/A".
 */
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

class WinningHistoryRVAdapter(
    var historyList: ArrayList<WinningHistoryResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<WinningHistoryRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.history_rv_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = historyList[position]
        holder.dateTime.text = item.date
        holder.gameNameType.text = "${item.game_name} / ${item.game_type}"
        holder.session.text = "Session : ${item.session}"
        holder.point.text =
            "Bid Points : ${item.points_action}\nWin Points : ${item.winning_points}"

        // Builds one line for each field that differs from "N/A", in the order open digit, open
        // panna, close digit, close panna. If every field is "N/A", the text stays empty.
        var digits = ""
        if (item.open_digit != "N/A") {
            digits += "OpenDigit:${item.open_digit}\n"
        }
        if (item.open_pana != "N/A") {
            digits += "OpenPanna:${item.open_pana}\n"
        }
        if (item.close_digit != "N/A") {
            digits += "CloseDigit:${item.close_digit}\n"
        }
        if (item.close_pana != "N/A") {
            digits += "ClosePanna:${item.close_pana}"
        }
        // Remove the last newline character if it exists
        if (digits.endsWith("\n")) {
            // Only the ClosePanna line is added without a newline, so a trailing one is left only
            // when close_pana is "N/A". For example, "OpenDigit:5\nCloseDigit:7\n" becomes
            // "OpenDigit:5\nCloseDigit:7".
            digits = digits.substring(0, digits.length - 1)
        }
        holder.digits.text = digits
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var gameNameType: TextView = itemView.findViewById(R.id.gameNameType)
        var session: TextView = itemView.findViewById(R.id.session)
        var point: TextView = itemView.findViewById(R.id.points)
        var digits: TextView = itemView.findViewById(R.id.dijit)
    }
}
