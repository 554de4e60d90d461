package com.mobile.shannon.pax.entity.user

/**
 * The messages of one feedback thread, oldest first.
 */
data class FeedbackDetail(val data: List<FeedbackHistoryMessage>)
