package com.mobile.shannon.pax

import android.net.Uri
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.util.FileUtils2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the path behind the Uri (as the text input's import does) and offers what can be made of
 * the file: of a word file (.doc, .docx) a document of My works; of a text file (.txt, .md) a
 * document of My works or a file of the collection. TransitInvokeLambda runs the choice; closing
 * the sheet closes the screen. A file of another kind, or one with no path, is told as a parse error.
 */
class TransitUriTask(val activity: TransitActivity, val uri: Uri, continuation: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = runCatching { FileUtils2.getPath(activity, uri) }.getOrNull()?.ifBlank { null } ?: FileUtils2.getPathFromUri(uri)
        val switchIndex = when (path?.substringAfterLast('.', "")?.lowercase()) {
            "doc", "docx" -> 0
            "txt", "md" -> 1
            else -> {
                TransitFinishAction(activity, 2).invoke()
                return
            }
        }
        val options = mutableListOf(activity.getString(R.string.transit_create_doc))
        if (switchIndex == 1) options.add(activity.getString(R.string.transit_add_to_collection))
        val choice = TransitInvokeLambda(activity, path!!, switchIndex)
        DiscoverTagController.showTypeChoose(activity, options, null, onCancel = { TransitFinishAction(activity, switchIndex).invoke() }) { position, text ->
            choice(position, text)
        }
    }
}
