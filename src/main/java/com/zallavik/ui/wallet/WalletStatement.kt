package com.zallavik.ui.wallet

import com.zallavik.custom.InfoActivity

/** Plain screen: the wallet statement. */
class WalletStatement : InfoActivity()
