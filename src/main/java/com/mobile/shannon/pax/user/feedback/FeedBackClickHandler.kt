package com.mobile.shannon.pax.user.feedback

/** The feedback screens' click handler under the name read/comment/ResultCallback imports. */
typealias FeedBackClickHandler = FeedbackClickHandler
