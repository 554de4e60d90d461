package com.mobile.shannon.pax.aigc

import com.blankj.utilcode.util.TimeUtils
import com.mobile.pitaya.appdomestic.AppService
import com.mobile.shannon.pax.controllers.PaxApiProvider
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope

internal class SaveGeneratedDocumentCoroutine(
    private val activity: AIGenerateActivity,
    private val text: String
) {
    suspend fun run(scope: CoroutineScope) {
        // The loading dialog opens before the request. Closing it is left to
        // AIGenerateResultCallback.
        DialogHelper.showLoading(activity)
        PaxApiProvider.createDoc(
            folderId = PaxFolderType.WORK.getId(),
            title = (AIWritingTemplates.templates.find {
                it.template == activity.getGenerateType()
            }?.name ?: "AIGC\u751f\u6210") + "_" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
            content = text.toString(),
            callback = AIGenerateResultCallback(activity, 2),
            appService = AppService(15)
        )
    }
}
