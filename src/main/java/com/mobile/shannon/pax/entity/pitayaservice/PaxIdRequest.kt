package com.mobile.shannon.pax.entity.pitayaservice

/**
 * The documents to add, by pax id.
 */
data class PaxIdRequest(val pax_ids: List<Long>)
