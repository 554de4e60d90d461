/*
 * Sends one private highlight for a selected span through BookRepository. Once the mark comes
 * back, the sheet updates: the highlight icon shows, an event carrying the new mark's id goes out,
 * and the sheet closes.
 */
package com.mobile.shannon.pax.dictionary

import android.app.Dialog
import android.widget.ImageView
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import ui.extensions.setVisibleIf

/**
 * Highlights the passage (readmark/createV2, private): its mark shows (contentView), the marks
 * lists learn of it and the sheet in dialogRef closes.
 */
class HighlightMarkAddCoroutine(
    private val readId: String,
    private val readType: String,
    private val sentence: String,
    private val position: Int?,
    private val startIndex: Int,
    private val endIndex: Int,
    private val title: String,
    private val contentView: ImageView,
    private val dialogRef: Ref.ObjectRef<Any?>
) {
    /**
     * Suspends for the request, and the block below runs with the created mark as it.
     */
    suspend operator fun invoke() {
        BookRepository.requestBookInfoRemote(readId, readType, null, sentence, position, startIndex, endIndex, false, title, "highlight") {
            contentView.setVisibleIf(true)
            // The event carries the new markId, so the marks lists can tell which entry was
            // created.
            EventBus.getDefault().post(ReadMarkListUpdateEvent("create", "highlight", it.markId))
            (dialogRef.element as? Dialog)?.dismiss()
        }
    }
}
