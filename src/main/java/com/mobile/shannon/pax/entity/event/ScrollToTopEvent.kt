package com.mobile.shannon.pax.entity.event

/** Asks the page named by tag ("home": the writer home) to scroll its list to the top. */
class ScrollToTopEvent(val tag: String?)
