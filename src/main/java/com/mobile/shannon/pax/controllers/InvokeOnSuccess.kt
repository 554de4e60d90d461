/*
 * Runs the given success callback, and does nothing when it is null.
 */
package com.mobile.shannon.pax.controllers

fun invokeOnSuccess(onSuccess: (() -> Unit)?) {
    onSuccess?.invoke()
}
