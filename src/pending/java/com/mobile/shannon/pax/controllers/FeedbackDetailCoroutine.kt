package com.mobile.shannon.pax.controllers

/**
 * Fetches the detail of one feedback item by its id through getPaxApi2.
 */
internal suspend fun feedbackDetailCoroutine(feedbackId: Int) = UserController.getPaxApi2().getFeedbackDetail(feedbackId)
