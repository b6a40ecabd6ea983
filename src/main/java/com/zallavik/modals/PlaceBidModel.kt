package com.zallavik.modals

import java.io.Serializable

/** The market a bid is placed on, handed from a market list to GameItem. */
class PlaceBidModel : Serializable {
    var gameName: String = ""
    var openSessionStatus: Boolean = false
    var minBidAmount: Int = 0
    var maxBidAmount: Int = 0
}
