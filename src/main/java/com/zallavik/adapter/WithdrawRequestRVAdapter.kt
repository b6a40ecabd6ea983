/*
 * Shows each withdraw request as one card in a RecyclerView list. Views are looked up once per
 * ViewHolder. onBindViewHolder then writes the date, the requested points and a colored status
 * from the record at that position in requestList.
 */
package com.zallavik.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zallavik.R
import com.zallavik.response.WithdrawHistoryResponse

class WithdrawRequestRVAdapter(
    var requestList: ArrayList<WithdrawHistoryResponse.Result>,
    var context: Context
) : RecyclerView.Adapter<WithdrawRequestRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.withdraw_request_rv_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = requestList[position]
        holder.dateTime.text = item.date
        holder.point.text = "Request points : ${item.points}"

        // Status arrives as a string: "0" is pending in yellow, "1" is accepted in green and "-1"
        // is rejected in red. Any other value sets neither text nor color, so the view keeps
        // whatever it held before.
        when(item.status) {
            "0" -> {
                holder.status.text = "Status : Pending"
                holder.status.setTextColor(Color.YELLOW)
            }
            "1" -> {
                holder.status.text = "Status : Accepted"
                holder.status.setTextColor(Color.GREEN)
            }
            "-1" -> {
                holder.status.text = "Status : Rejected"
                holder.status.setTextColor(Color.RED)
            }
        }

    }

    override fun getItemCount(): Int {
        return requestList.size
    }

    /**
     * Holds the card's views, found once when the holder is created and reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)
        var dateTime: TextView = itemView.findViewById(R.id.dateTime)
        var point: TextView = itemView.findViewById(R.id.points)
        var status: TextView = itemView.findViewById(R.id.status)
    }
}
