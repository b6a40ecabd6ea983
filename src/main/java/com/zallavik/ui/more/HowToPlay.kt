package com.zallavik.ui.more

import com.zallavik.custom.InfoActivity

/** Plain screen: the how-to-play text handed in as "data". */
class HowToPlay : InfoActivity() {
    override fun info(): CharSequence = intent.getStringExtra("data") ?: ""
}
