package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * Notify collect state changed event.
 */
class NotifyCollectStateChangedEvent(val paxDoc: PaxDoc, val isCollected: Boolean)
