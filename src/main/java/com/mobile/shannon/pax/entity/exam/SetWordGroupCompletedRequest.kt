/*
 * Carries list and group ids plus a completed flag that defaults to false.
 */
package com.mobile.shannon.pax.entity.exam

import androidx.annotation.Keep

@Keep
data class SetWordGroupCompletedRequest(
    val list_id: Int?,
    val group_id: Int?,
    val is_completed: Boolean = false
)
