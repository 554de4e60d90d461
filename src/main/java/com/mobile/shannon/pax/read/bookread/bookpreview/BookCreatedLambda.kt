package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The book has loaded: the progress tick stops and the reader opens (startReadAfterDelay). */
class BookCreatedLambda(val dialog: StringCallback, val activity: BookPreviewActivity, val book: Book, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.autoProgress = false
        activity.startReadAfterDelay(dialog, book)
    }
}
