package com.mobile.shannon.pax.entity.user

/**
 * days counts the days since the user registered.
 */
data class RegisterDaysResponse(val days: Int)
