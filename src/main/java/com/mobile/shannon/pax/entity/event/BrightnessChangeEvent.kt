package com.mobile.shannon.pax.entity.event

/** The reading screens' brightness setting changed to brightness. */
data class BrightnessChangeEvent(val brightness: Int)
