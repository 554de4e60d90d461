package com.mobile.shannon.pax.entity.notification

/**
 * data is shown as a pop-up only when exist is true.
 */
data class PopActResponse(val exist: Boolean, val data: ActInfo?)
