package com.mobile.shannon.pax.aigc

/** The outline row's progress hidden when generating fails (ClickActionListener's case 0): HolderClickAction. */
typealias LoadingErrorCallback = HolderClickAction
