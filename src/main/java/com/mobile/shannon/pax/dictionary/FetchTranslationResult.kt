package com.mobile.shannon.pax.dictionary

import android.app.Dialog
import android.widget.ImageView
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import ui.extensions.setVisibleIf

/**
 * Removes the passage's highlight, the mark in markRef (readmark/delete): its mark hides
 * (contentView), the holder empties, the marks lists learn of it and the sheet in dialogRef closes.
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
            contentView.setVisibleIf(false)
            (markRef as Ref.ObjectRef<ReadMark?>).element = null
            EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", mark.type, mark.markId))
            (dialogRef.element as? Dialog)?.dismiss()
        }
    }
}
