package com.zallavik.custom

import android.os.Bundle
import android.widget.TextView

/**
 * A plain screen: its title (the manifest's label) and, below it, what the opening screen handed
 * it, as text.
 */
open class InfoActivity : CustomActivity() {

    /** The text the screen shows; by default its title. */
    open fun info(): CharSequence = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.id = android.R.id.text1
        text.textSize = 18f
        text.setPadding(48, 48, 48, 48)
        text.text = info()
        setContentView(text)
    }
}
