package com.mobile.shannon.pax.entity.event

/** Asks the page named by tag ("home": the writer home, "study", …) to scroll its list to the top. */
data class ScrollToTopEvent(val tag: String?)
