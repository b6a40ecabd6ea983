/*
 * Inflates one game_rate_rv_item row per rate and writes the rate's type and its value range into
 * that row's two text views. Nothing is cached between binds, so each bind reads the entry fresh
 * from rateList by position.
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
import com.zallavik.response.GameRateResponse

import java.util.ArrayList

/**
 * A display-only list with no click listener. It shows one rate row per entry in rateList.
 */
class GameRateListAdapter(var rateList: ArrayList<GameRateResponse.Result>, var context: Context) : RecyclerView.Adapter<GameRateListAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var mainLay: CardView = itemView.findViewById(R.id.mainLay)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_rate_rv_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * rateList is indexed directly, so shrinking it without a matching notify call lets
     * RecyclerView ask for a position that no longer exists.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = rateList[position].type
        // min_value and max_value are joined as text, so "10" and "95" show as "10-95".
        holder.rate.text = rateList[position].min_value + "-" + rateList[position].max_value
    }

    override fun getItemCount(): Int {
        return rateList.size
    }
}
