package com.mobile.shannon.pax.entity.pitayaservice

/**
 * Uploads a pax document, by id and title, for a paper check.
 */
data class UploadPaxDocPaperCheckRequest(val pax_id: Long, val title: String)
