/*
 * Builds a coroutine block that reads isOverLimit's element only when the block runs, so later
 * writes to the Ref are seen, and passes it to onCancel if onCancel is non-null.
 */
package com.mobile.shannon.pax.controllers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun NotifyOverLimitCancel(
    onCancel: ((Int?) -> Unit)?,
    isOverLimit: Ref.ObjectRef<Int?>
): suspend CoroutineScope.() -> Unit = {
    onCancel?.invoke(isOverLimit.element)
}
