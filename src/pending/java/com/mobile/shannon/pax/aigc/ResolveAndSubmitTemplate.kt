package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.controllers.AigcController
import kotlin.jvm.internal.Ref

private suspend fun AIGenerateActivity.resolveAndSubmitTemplate(
    mDialog: Ref.ObjectRef<Any?>
) {
    // If no template matches generateType, the request type falls back to an empty string.
    val requestType = AiWritingTemplates.templates.find { it.template == generateType }?.requestType ?: ""
    AigcController.queryHistory(requestType, PaxCallback(2, this, mDialog))
}
