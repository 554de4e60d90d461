/*
 * Runs in a coroutine beside ImportProgressTask, which steps the shared
 * MyCollectionFragment.importProgress while the upload is in flight. Both server calls sit in one
 * handleApiCall block, so the upload and the metadata read succeed or fail together. Afterwards
 * the shared counter and the bar are set to the end and the loading dialog closes, and only then
 * does the outcome decide which listener hears.
 */
package com.mobile.shannon.pax.collection

import androidx.fragment.app.FragmentActivity
import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.bookread.BookImportListener
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckImportListener
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.dialog.StringCallback
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * Uploads the picked .pdf or .txt file into the collection folder parentFolderId
 * (store/uploadpax) and reads back the new document (store/fileMeta). Success fills the progress
 * bar, tells paperCheckListener the document and posts the collection change; a failure tells
 * bookListener. The progress dialog closes either way.
 */
class CollectionImportTask(
    private val file: File,
    private val filePath: String,
    private val parentFolderId: Long,
    private val fileSize: Int,
    private val dialog: StringCallback,
    private val activity: FragmentActivity,
    private val paperCheckListener: PaperCheckImportListener?,
    private val bookListener: BookImportListener?,
    continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = ApiConfig.container.create(StoreApi::class.java)
        // Only the extension decides the type, ignoring case: "Notes.PDF" is sent as PDF, and any
        // other name, ending in ".txt" or not, is sent as TXT.
        val type = if (filePath.endsWith(".pdf", true)) PaxFileType.PDF else PaxFileType.TXT
        val result = UserSession.handleApiCall(true) {
            val created = api.uploadPax(
                PaxRequestHelper.createFilePart("file", file),
                mapOf(
                    "parent_id" to PaxRequestHelper.createTextBody(parentFolderId.toString()),
                    "type" to PaxRequestHelper.createTextBody(type.requestType)
                )
            )
            // The upload's answer supplies only the new id, and the document handed to
            // paperCheckListener comes from this second call.
            api.getFileMeta(created.paxId ?: 0L)
        }
        // Setting the shared counter to fileSize ends ImportProgressTask's loop, which runs only
        // while the counter is below fileSize - 1, and this step runs after a failure too.
        MyCollectionFragment.importProgress = fileSize
        dialog.onInputSubmitted(fileSize.toString())
        DialogHelper.dismissLoading()
        if (result is SuccessResult) {
            SharedPrefsUtils.showToast(activity.getString(R.string.import_success))
            paperCheckListener?.invoke(result.data)
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        } else {
            // A failure of either call lands here, and since nothing is posted the lists stay as
            // they were.
            bookListener?.invoke()
        }
    }
}
