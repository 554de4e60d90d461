package com.mobile.shannon.pax.controllers

/**
 * The task type is fixed to "read"; nothing is fetched until invoked.
 */
internal fun readStateLambda() = suspend {
    UserController.getApi().getDailyTaskDuration("read")
}
