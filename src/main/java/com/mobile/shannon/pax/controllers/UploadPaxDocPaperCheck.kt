/*
 * Wraps a document id and title in an UploadPaxDocPaperCheckRequest and returns the raw result of
 * uploadDocumentWithResourceCheck.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.pitayaservice.UploadPaxDocPaperCheckRequest

suspend fun uploadPaxDocPaperCheck(paxId: Long, title: String): Any? =
    UserSession.api.uploadDocumentWithResourceCheck(UploadPaxDocPaperCheckRequest(paxId, title))
