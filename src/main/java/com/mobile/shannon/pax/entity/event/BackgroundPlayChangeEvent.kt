package com.mobile.shannon.pax.entity.event

/** Background play was turned on or off (ReadAppearanceConfig.backgroundPlay). */
class BackgroundPlayChangeEvent
