package com.mobile.shannon.pax.entity.event

/**
 * Refresh read marks event.
 */
class ReadMarkRefreshEvent
