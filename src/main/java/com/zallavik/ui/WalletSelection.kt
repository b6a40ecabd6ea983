package com.zallavik.ui

import com.zallavik.custom.InfoActivity

/** Plain screen: the wallet. */
class WalletSelection : InfoActivity()
