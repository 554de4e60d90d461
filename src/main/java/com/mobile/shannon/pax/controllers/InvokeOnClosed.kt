/*
 * Runs the given close callback, and does nothing when it is null.
 */
package com.mobile.shannon.pax.controllers

fun invokeOnClosed(onClosed: (() -> Unit)?) {
    onClosed?.invoke()
}
