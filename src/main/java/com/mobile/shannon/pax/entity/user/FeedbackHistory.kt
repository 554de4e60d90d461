package com.mobile.shannon.pax.entity.user

/**
 * The user's feedback threads; no caller reads a member yet.
 */
class FeedbackHistory
