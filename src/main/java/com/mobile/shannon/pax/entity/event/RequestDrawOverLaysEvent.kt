package com.mobile.shannon.pax.entity.event

/** Asks the main screen to request drawing over other apps; bizCode comes back as the request code. */
data class RequestDrawOverLaysEvent(val bizCode: Int)
