package com.mobile.shannon.pax.study.word.wordbook

import androidx.core.view.doOnPreDraw
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.share.ShareViewTinter
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Saves the page shown as a picture once its rows are laid out ("file saved"), then shows the next
 * page.
 */
class LoadPageCoroutine(private val activity: WordListExportActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val list = activity.binding.mContentList
            suspendCancellableCoroutine<Unit> { done -> list.doOnPreDraw { done.resume(Unit) } }
            ShareViewTinter.shareView(list, ShareResultHandler(0))
            activity.pageIndex++
            activity.showPage()
        }
    }
}
