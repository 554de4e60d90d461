package com.mobile.shannon.pax.entity.pitayaservice

/**
 * The uploaded paper as the server took it, with the products that can check it.
 */
data class UploadDocumentWithResourceCheckResponse(
    val original_doc_id: String?,
    val algorithm_service_order_id: String?,
    val title: String?,
    val word_count: Int,
    val allCheckProducts: List<ResourceCheckInfo>?
)
