package com.mobile.shannon.pax.entity.event

import android.graphics.Bitmap

/** A photo taken with the camera. */
data class PhotoTakenEvent(val bitmap: Bitmap?)
