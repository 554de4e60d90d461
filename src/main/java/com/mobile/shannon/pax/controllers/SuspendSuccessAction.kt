package com.mobile.shannon.pax.controllers

/**
 * Runs onSuccess if it is given; a null callback does nothing.
 */
internal suspend fun suspendSuccessAction(onSuccess: (() -> Unit)?) {
    onSuccess?.invoke()
}
