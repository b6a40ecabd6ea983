package com.zallavik.ui.bankAccount

import com.zallavik.custom.InfoActivity

/** Plain screen: the name of the payment app that "type" names (1 Paytm, 2 Google Pay, 3 PhonePe). */
class ManagePaymentNumber : InfoActivity() {
    override fun info(): CharSequence = when (intent.getIntExtra("type", 0)) {
        1 -> "Paytm"
        2 -> "Google Pay"
        3 -> "PhonePe"
        else -> ""
    }
}
