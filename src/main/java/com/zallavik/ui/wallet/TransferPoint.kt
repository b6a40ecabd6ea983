package com.zallavik.ui.wallet

import com.zallavik.custom.InfoActivity

/** Plain screen: transfer of points. */
class TransferPoint : InfoActivity()
