/*
 * Submits a duplicate check, but note that the request takes originalDocId first and
 * specificationId second, the reverse of this function's parameter order.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingRequest

suspend fun submitDuplicate(specificationId: Int, originalDocId: String) =
    UserSession.api.submitDuplicateChecking(SubmitDuplicateCheckingRequest(originalDocId, specificationId))
