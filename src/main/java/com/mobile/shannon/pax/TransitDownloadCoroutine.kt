package com.mobile.shannon.pax

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * A word file shared or opened from outside becomes a document of My works (store/fileToDoc, as
 * the text input's import sends it), opened in the writing page (TransitResultAction 0); a failure
 * is told as a parse error (TransitFinishAction 2).
 */
class TransitDownloadCoroutine(val path: String, val activity: TransitActivity, continuation: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WorkDocManager.uploadDocFile("word", File(path), PaxFolderType.WORK.id, { TransitResultAction(activity, 0).invoke(it) }) {
            TransitFinishAction(activity, 2).invoke()
        }
    }
}
