package com.mobile.shannon.pax.entity.pitayaservice

/** A reference paper of the user's self-built library: its id there and the document's name. */
data class SelfBuiltDoc(val id: Int, val pax_name: String?)
