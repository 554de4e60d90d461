package com.mobile.shannon.pax.entity.user

/**
 * type names the binding to remove, e.g. "email".
 */
data class UnbindRequest(val type: String)
