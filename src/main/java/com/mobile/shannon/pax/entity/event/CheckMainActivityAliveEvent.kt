package com.mobile.shannon.pax.entity.event

/**
 * Asks whether the main screen is alive; a live main screen answers through callback(true).
 */
class CheckMainActivityAliveEvent(val callback: (Boolean) -> Unit)
