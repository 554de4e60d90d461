/*
 * Asks the session's API for the daily tasks and returns its untyped result.
 */
package com.mobile.shannon.pax.controllers

suspend fun dailyTasksAction(): Any? {
    return UserSession.api.getDailyTasks()
}
