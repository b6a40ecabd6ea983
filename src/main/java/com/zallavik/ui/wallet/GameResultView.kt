package com.zallavik.ui.wallet

import com.zallavik.custom.InfoActivity

/** Plain screen: the results of the market handed in as "GameName". */
class GameResultView : InfoActivity() {
    override fun info(): CharSequence = intent.getStringExtra("GameName") ?: ""
}
