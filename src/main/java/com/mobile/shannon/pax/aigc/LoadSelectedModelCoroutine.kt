/*
 * Resolves the request type for the activity's generate type and asks AigcController.fetchByIndex
 * for history at initialStep. The response goes to activity.onGenerateHistoryLoaded together with
 * this scope.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.entity.algo.GenerateHistoryResponse
import com.mobile.shannon.pax.controllers.AigcController
import kotlinx.coroutines.CoroutineScope

internal class LoadSelectedModelCoroutine(private val activity: AIGenerateActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only step 1 shows the "load" empty view before fetching.
        if (activity.initialStep == 1) {
            activity.updateEmptyView("load")
        }
        val generateType = activity.generateType
        // Templates are matched on template; with no match an empty request type is sent, and the
        // casts throw if an entry is not AIGCFunction.
        val requestType = AiWritingTemplates.templates.find {
            (it as AIGCFunction).template == generateType
        }?.let { (it as AIGCFunction).requestType } ?: ""
        AigcController.fetchByIndex(
            requestType,
            activity.initialStep,
            { activity.onGenerateHistoryLoaded(it as GenerateHistoryResponse, scope) }
        )
    }
}
