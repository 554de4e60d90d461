package com.mobile.shannon.pax.entity.user

/**
 * One message of a feedback thread.
 */
class FeedbackHistoryMessage
