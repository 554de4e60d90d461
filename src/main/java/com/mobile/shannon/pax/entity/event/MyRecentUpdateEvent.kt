package com.mobile.shannon.pax.entity.event

/** Posted when the user's recent works changed. */
class MyRecentUpdateEvent
