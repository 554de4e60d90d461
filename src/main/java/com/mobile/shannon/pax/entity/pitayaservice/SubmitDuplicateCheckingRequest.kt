package com.mobile.shannon.pax.entity.pitayaservice

/**
 * Checks the uploaded document with the chosen product.
 */
data class SubmitDuplicateCheckingRequest(val original_doc_id: String, val specification_id: Int)
