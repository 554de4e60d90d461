package com.mobile.shannon.pax.entity.event

/**
 * Posted after the user's custom word books changed; action "add" when one was added.
 */
class CustomWordBookUpdateEvent(val action: String? = null)
