package com.mobile.shannon.pax.entity.event

/**
 * Posted after the user's custom word books changed.
 */
class CustomWordBookUpdateEvent
