/*
 * Pairs an ID number and a name, both nullable, in one data class.
 */
package com.mobile.shannon.pax.entity.user

data class IDCheckRequest(
    val id_num: String?,
    val name: String?,
)
