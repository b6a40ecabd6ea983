package com.zallavik.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zallavik.R
import com.zallavik.adapter.GameItemRVAdapter
import com.zallavik.custom.CustomActivity
import com.zallavik.modals.PlaceBidModel

/**
 * The game types of the market handed in as "PlaceBidModel". Each icon is named as its type, so
 * a tap tells the type by the icon's resource name.
 */
class GameItem : CustomActivity() {

    private val icons = arrayListOf(
        R.drawable.single_digit, R.drawable.jodi_digit, R.drawable.single_panna, R.drawable.double_panna,
        R.drawable.triple_panna, R.drawable.half_sangam, R.drawable.full_sangam
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val model = intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        title = model.gameName
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = GameItemRVAdapter(icons, this, object : GameItemRVAdapter.OnClickListener {
            override fun onClick(icons: ArrayList<Int>, position: Int) {
                val type = resources.getResourceEntryName(icons[position]).replace('_', ' ')
                showSnackBar("$type - ${model.gameName}")
            }
        })
        setContentView(list)
    }
}
