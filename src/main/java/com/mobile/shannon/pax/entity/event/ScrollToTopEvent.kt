package com.mobile.shannon.pax.entity.event

/** The page named by tag ("study", …) scrolls back to its top. */
data class ScrollToTopEvent(val tag: String?)
