package com.zallavik.ui.accountCreation

import com.zallavik.custom.InfoActivity

/** Plain screen: change of password. */
class ForgotPassword : InfoActivity()
