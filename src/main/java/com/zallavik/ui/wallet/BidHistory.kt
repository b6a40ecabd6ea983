package com.zallavik.ui.wallet

import com.zallavik.custom.InfoActivity

/** Plain screen: the user's bids. */
class BidHistory : InfoActivity()
