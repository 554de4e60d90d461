/*
 * Holds a single non-null Boolean, checked, with data class equality and copy.
 */
package com.mobile.shannon.pax.entity.user

data class IDCheckResponse(
    val checked: Boolean,
)
