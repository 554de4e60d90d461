package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.AigcController
import kotlin.jvm.internal.Ref

internal suspend fun AIGenerateActivity.resolveAndSubmitTemplate(
    mDialog: Ref.ObjectRef<Any?>
) {
    // If no template matches generateType, the request type falls back to an empty string.
    val requestType = AiWritingTemplates.templates.find { (it as AIGCFunction).template == generateType }?.let { (it as AIGCFunction).requestType } ?: ""
    AigcController.queryHistory(requestType) { onGenerateHistoryCleared(mDialog) }
}
