/*
 * Turns one server-sent chat event into a deferred block that calls the matching optional
 * callback. Event names it does not match are ignored. The isOverLimit ref carries state from
 * "start" to "end", so both events must receive the same ref.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.SseChatEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun DispatchSseEvent(
    sseEvent: SseChatEvent,
    isOverLimit: Ref.BooleanRef,
    onEventStart: (() -> Unit)?,
    onEventEnd: ((isOverLimit: Boolean) -> Unit)?,
    onEventAllergic: ((String?) -> Unit)?,
    onReasoning: ((String) -> Unit)?,
    onEventAppend: ((String) -> Unit)?,
    onEventReplace: ((String) -> Unit)?,
): suspend CoroutineScope.() -> Unit = {
    when (sseEvent.event) {
        "start" -> {
            // Only "start" sets the flag. For example, data "over limit" makes a later "end"
            // report true. Any other data resets it to false.
            isOverLimit.element = sseEvent.data == "over limit"
            onEventStart?.invoke()
        }

        "end" -> onEventEnd?.invoke(isOverLimit.element)

        "reasoning_content" -> sseEvent.data?.let { onReasoning?.invoke(it) }

        "append" -> sseEvent.data?.let { onEventAppend?.invoke(it) }

        "replace" -> sseEvent.data?.let { onEventReplace?.invoke(it) }

        "allergic" -> onEventAllergic?.invoke(sseEvent.data)
    }
}
