/*
 * Waits one second, lowers the countdown by one (60 becomes 59), then runs whatever callback
 * autoCountDown currently holds.
 */
package com.mobile.shannon.pax.login

import kotlin.jvm.internal.Ref
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CountDownTickTask(autoCountDown: Ref.ObjectRef<(() -> Unit)?>, countDownTime: ReadWriteProperty<Any?, Int>) {
    delay(1000)
    // The value is read and written through property reference 0, so both calls touch the same
    // delegated property.
    val currentValue = countDownTime.getValue(null, LoginHelper.propertyReferences[0])
    countDownTime.setValue(null, LoginHelper.propertyReferences[0], currentValue - 1)
    // This runs after the decrement, so the callback sees the new value; a null element means
    // nothing runs.
    autoCountDown.element?.invoke()
}

/** The tick as CollectionActionHandler case 2 launches it. */
fun CountDownTickTask(autoCountDown: Ref.ObjectRef<*>, countDownTime: CountdownProperty, completion: Any?): suspend CoroutineScope.() -> Unit =
    { CountDownTickTask(autoCountDown as Ref.ObjectRef<(() -> Unit)?>, countDownTime) }
