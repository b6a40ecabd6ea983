package com.zallavik.ui.wallet

import com.zallavik.custom.InfoActivity

/** Plain screen: adding funds. */
class AddFund : InfoActivity()
