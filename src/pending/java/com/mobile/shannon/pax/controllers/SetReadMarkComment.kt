package com.mobile.shannon.pax.controllers

/**
 * commentId may be null and is passed to the detail query as is.
 */
suspend fun setReadMarkComment(readMarkId: Int, commentId: Int?): Result<EBookApi.AnnotationResponse?> = BookRepository.getServiceInstance().getReadMarkDetail(readMarkId, commentId)
