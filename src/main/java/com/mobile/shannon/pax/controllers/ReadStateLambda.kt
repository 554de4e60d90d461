/*
 * Returns a suspend block that fetches the daily task duration for the read task.
 */
package com.mobile.shannon.pax.controllers

internal fun readStateLambda() = suspend {
    UserSession.api.getDailyTaskDuration("read")
}
