package com.mobile.shannon.pax

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.coroutines.Continuation

/**
 * A .txt or .md file shared or opened from outside goes into the collection as a text file
 * (store/uploadpax, the request the collection's own import sends) and opens in the reader under
 * its file name (TransitReadCallback); a failure is told as a parse error (TransitFinishAction 3).
 */
class TransitFileCoroutine(val path: String, val activity: TransitActivity, val fileName: String, continuation: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(StoreApi::class.java).uploadPax(
                PaxRequestHelper.createFilePart("file", File(path)),
                mapOf(
                    "parent_id" to PaxRequestHelper.createTextBody(PaxFolderType.COLLECTION.id.toString()),
                    "type" to PaxRequestHelper.createTextBody(PaxFileType.TXT.requestType)
                )
            )
        }
        if (result is SuccessResult) {
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
            TransitReadCallback(activity, fileName).invoke(result.data)
        } else {
            TransitFinishAction(activity, 3).invoke()
        }
    }
}
