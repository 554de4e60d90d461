package com.mobile.shannon.pax.entity.event

/** The user's pitaya coins may have changed: the screens showing them load them again. */
class RefreshPitayaCoinsEvent
