package com.mobile.shannon.pax.user.feedback

/** The feedback screen with its picked pictures: the built user.FeedBackActivity. */
typealias FeedBackActivity = com.mobile.shannon.pax.user.FeedBackActivity
