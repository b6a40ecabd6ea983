package com.zallavik.ui.bankAccount

import com.zallavik.custom.InfoActivity

/** Plain screen: the user's bank details. */
class ManageBankDetails : InfoActivity()
