/*
 * Wraps a task name and its string extras in a ReportDailyTaskRequest and returns the raw result
 * of completeDailyTask.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.ReportDailyTaskRequest

suspend fun reportDailyTask(task: String, extras: Map<String, String>): Any? {
    val request = ReportDailyTaskRequest(task, extras)
    return UserSession.api.completeDailyTask(request)
}
