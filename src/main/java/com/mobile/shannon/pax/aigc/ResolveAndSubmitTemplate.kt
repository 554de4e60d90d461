/*
 * Maps generateType to a request type through the AI writing template list, then queries
 * AigcController's history for that type. When the query calls back, it runs
 * onGenerateHistoryCleared with the shared dialog holder.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.AigcController
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun AIGenerateActivity.resolveAndSubmitTemplate(
    mDialog: Ref.ObjectRef<Any?>
) {
    // Takes the first template equal to generateType, or the empty string if none matches. Each
    // element is cast to AIGCFunction, so any other element type throws.
    val requestType = AiWritingTemplates.templates.find { (it as AIGCFunction).template == generateType }?.let { (it as AIGCFunction).requestType } ?: ""
    AigcController.queryHistory(requestType) { onGenerateHistoryCleared(mDialog) }
}

/** The history cleared, as a coroutine body (PaxActionLambda's case 1 launches it). */
internal fun ResolveAndSubmitTemplate(activity: AIGenerateActivity, mDialog: Ref.ObjectRef<Any?>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { activity.resolveAndSubmitTemplate(mDialog) }
