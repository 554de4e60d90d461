/*
 * Calls onSuccess with resultPath if one is given; the function has no suspension point.
 */
package com.mobile.shannon.pax.appfunc

suspend fun returnResultSuspend(resultPath: String, onSuccess: ((String) -> Unit)?) {
    onSuccess?.invoke(resultPath)
}
