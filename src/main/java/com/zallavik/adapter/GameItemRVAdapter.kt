/*
 * Shows a list of game types. Each row pairs an icon from iconList with a fixed label taken from
 * itemName at the same index. Tapping a row's card passes the adapter's icon list and that row's
 * index to the OnClickListener supplied by the caller, and that listener decides what happens
 * next.
 */
package com.zallavik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zallavik.R

import java.util.ArrayList

/**
 * iconList holds drawable resource IDs, one icon per row. The row count follows its size, not
 * the seven entries in itemName.
 */
class GameItemRVAdapter(var iconList: ArrayList<Int>, var context: Context,var onClickListener: OnClickListener) : RecyclerView.Adapter<GameItemRVAdapter.ViewHolder>() {
    /**
     * Labels are matched to rows only by index, so the order of these names must match the order
     * of icons in iconList.
     */
    private val itemName = arrayOf("single digit","jodi digit","single panna","double panna","triple panna","half sangam","full sangam")

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeImage: ImageView = itemView.findViewById(R.id.typeImage)
        val name: TextView = itemView.findViewById(R.id.name)
        val mainLay: CardView = itemView.findViewById(R.id.mainLay)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_item_rv_item, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.typeImage.setImageResource(iconList[position])
        // Positions past the last label fall back to "Unknown": with nine icons, positions 7 and 8
        // show that text.
        holder.name.text = itemName.getOrNull(position) ?: "Unknown"
        holder.mainLay.setOnClickListener {
            // The listener receives this adapter's own iconList instance along with the index
            // bound at this point.
            onClickListener.onClick(iconList,position)
        }

    }

    override fun getItemCount(): Int {
        return iconList.size
    }

    interface OnClickListener {
        fun onClick(icons: ArrayList<Int>, position: Int)
    }



}
