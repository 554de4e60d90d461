package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.controllers.AigcController
import kotlinx.coroutines.CoroutineScope

internal class LoadSelectedModelCoroutine(private val activity: AIGenerateActivity) {
    suspend fun run(scope: CoroutineScope) {
        // The loading state is shown only on step 1. Other steps fetch without changing the empty
        // view.
        if (activity.initialStep == 1) {
            activity.updateEmptyView("load")
        }
        val generateType = activity.getGenerateType()
        // If no template matches the current generate type, an empty request type is sent instead.
        val requestType = AIWritingTemplates.templates.find {
            it.template == generateType
        }?.requestType ?: ""
        AigcController.fetchByIndex(
            requestType,
            activity.initialStep,
            PaxCallback(1, activity, scope)
        )
    }
}
