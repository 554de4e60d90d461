package com.mobile.shannon.pax.controllers

/**
 * Fetches the detail of one feedback item by its id through PaxApi2.
 */
internal suspend fun feedbackDetailCoroutine(feedbackId: Int) = UserSession.api.getFeedbackDetail(feedbackId)
