package com.mobile.shannon.pax.dictionary

import android.widget.ImageView
import com.mobile.pitaya.appdomestic.ReadResponseHandler
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Removes the passage's highlight, the mark in markRef (readmark/delete): a toast tells it, its mark
 * hides (contentView), the holder empties, the marks lists learn of it and the sheet in dialogRef
 * closes.
 */
class FetchTranslationResult(
    private val markRef: Ref.ObjectRef<*>,
    private val contentView: ImageView,
    private val dialogRef: Ref.ObjectRef<*>,
    completion: Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mark = markRef.element as ReadMark
        BookRepository.requestVipStatus(mark.markId) {
            // ReadResponseHandler's case 2: the toast, the mark hidden, the marks lists told, the sheet closed.
            ReadResponseHandler(contentView, markRef, dialogRef, 2).invoke()
            (markRef as Ref.ObjectRef<ReadMark?>).element = null
        }
    }
}
