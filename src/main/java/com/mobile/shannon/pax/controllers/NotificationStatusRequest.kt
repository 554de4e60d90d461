package com.mobile.shannon.pax.controllers

/** The counts of the user's notices by kind (GET notice/total). */
suspend fun notificationStatusRequest() = UserSession.api.getNotificationTotal()
