package com.mobile.shannon.pax.entity.user

/**
 * Reports a done task, with its details in extras.
 */
data class ReportDailyTaskRequest(val task: String, val extras: Map<String, String>)
