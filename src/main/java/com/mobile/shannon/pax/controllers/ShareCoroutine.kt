package com.mobile.shannon.pax.controllers

/** Reports a share as the day's share task (GET daily_task/share); the answer is the count so far. */
suspend fun shareCoroutine() = UserSession.api.getDailyTaskShare()
