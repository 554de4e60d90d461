/*
 * Invokes the onOpen callback if one is given, and does nothing for null.
 */
package com.mobile.shannon.pax.controllers

fun runOnOpen(onOpen: (() -> Unit)?) {
    onOpen?.invoke()
}
