package com.mobile.shannon.pax

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The text of a .txt or .md file shared or opened from outside becomes a document of My works
 * (store/fileToDoc, as the text input's import sends it), opened in the writing page
 * (TransitResultAction 1); a failure is told as a parse error (TransitFinishAction 3).
 */
class TransitCopyCoroutine(val path: String, val activity: TransitActivity, continuation: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WorkDocManager.uploadDocFile("txt", File(path), PaxFolderType.WORK.id, { TransitResultAction(activity, 1).invoke(it) }) {
            TransitFinishAction(activity, 3).invoke()
        }
    }
}
