package com.zallavik.ui.more

import com.zallavik.custom.InfoActivity

/** Plain screen: enquiries. */
class Enquiry : InfoActivity()
