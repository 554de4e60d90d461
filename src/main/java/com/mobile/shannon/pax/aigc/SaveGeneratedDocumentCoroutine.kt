/*
 * Shows a loading dialog, then creates a document in the WORK folder holding the generated text.
 * The name is the matching template's name, or a fixed default, followed by "_" and the current
 * time in yyyy-MM-dd HH:mm:ss form. Success goes to AIGenerateResultCallback with 2, and errors go
 * to AppService(15).
 */
package com.mobile.shannon.pax.aigc

import com.blankj.utilcode.util.TimeUtils
import com.mobile.pitaya.appdomestic.AppServiceProvider as AppService
import com.mobile.shannon.pax.controllers.WorkDocManager as PaxApiProvider
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope

internal class SaveGeneratedDocumentCoroutine(
    private val activity: AIGenerateActivity,
    private val text: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogHelper.showLoading(activity)
        PaxApiProvider.createDoc(
            parentId = PaxFolderType.WORK.id,
            name = (AiWritingTemplates.templates.find {
                (it as AIGCFunction).template == activity.generateType
            }?.let { (it as AIGCFunction).name } ?: "AIGC\u751f\u6210") + "_" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
            text = text.toString(),
            onSuccess = AIGenerateResultCallback(activity, 2),
            onError = AppService(15)
        )
    }
}
