package com.mobile.shannon.pax.entity.event

/** Posted when the reader's page turn mode is picked: type 1 vertical (continuous), 0 horizontal, as PaxPrefs stores it. */
data class PageTurnTypeEvent(val type: Int)
