/*
 * Runs the optional success callback, doing nothing when it is null.
 */
package com.mobile.shannon.pax.controllers

fun notifySuccess(onSuccess:(()->Unit)?){

    onSuccess?.invoke()
}
