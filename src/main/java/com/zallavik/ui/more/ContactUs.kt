package com.zallavik.ui.more

import com.zallavik.custom.InfoActivity
import com.zallavik.response.GetWalletResponse

/** Plain screen: the admin's mobile and WhatsApp numbers of the wallet answer handed in as "AdminData". */
class ContactUs : InfoActivity() {
    override fun info(): CharSequence {
        @Suppress("DEPRECATION")
        val admin = intent.getSerializableExtra("AdminData") as GetWalletResponse.Data?
        return "Mobile: ${admin?.admin_mobile}\nWhatsApp: ${admin?.admin_wp}"
    }
}
