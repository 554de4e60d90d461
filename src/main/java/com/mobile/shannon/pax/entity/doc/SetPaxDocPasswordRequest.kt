/*
 * The password to set, sent as a single string field.
 */
package com.mobile.shannon.pax.entity.doc

data class SetPaxDocPasswordRequest(val password: String)
