/*
 * Handles a click on the highlight control when the text is non-blank; blank or null text makes
 * the click do nothing. If markRef is still empty, it launches HighlightMarkAddCoroutine with the
 * selection's details. Otherwise it shows a confirm dialog, and confirming launches
 * FetchTranslationResult with the same markRef, contentView and dialogRef.
 */
package com.mobile.shannon.pax.dictionary

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class HighlightMarkClickListener(
    private val text: String?,
    private val markRef: Ref.ObjectRef<Any?>,
    private val activity: PaxBaseActivity,
    private val contentView: ImageView,
    private val readType: String,
    private val sentence: String,
    private val position: Int?,
    private val startIndex: Int,
    private val endIndex: Int,
    private val title: String,
    private val dialogRef: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!text.isNullOrBlank()) {
            val textToCopy = text
            // markRef.element alone chooses the branch: null adds a mark, and any other value asks
            // for confirmation first.
            if (markRef.element == null) {
                activity.launch {
                    HighlightMarkAddCoroutine(
                            textToCopy, readType, sentence, position, startIndex, endIndex, title, contentView, dialogRef
                    )()
                }
            } else {
                val context = activity
                val title = activity.resources.getString(R.string.mark_highlight)
                // The prompt follows contentView's visibility: visible gives the remove-highlight
                // message, hidden the message about removing the note first.
                val confirmText = if (contentView.isVisible) {
                    activity.resources.getString(R.string.confirm_remove_highlight_mark)
                } else {
                    activity.resources.getString(R.string.remove_note_before_add_highlight_mark)
                }
                // The handler gets the same markRef and dialogRef holders, so whatever it stores
                // there is seen by this listener's next click (CollectionActionHandler's case 1).
                val actionHandler = { activity.launch(block = FetchTranslationResult(markRef, contentView, dialogRef, null)); Unit }
                val negativeButtonText = activity.resources.getString(R.string.confirm)
                // The listener changes nothing itself here; the work happens only if the dialog
                // calls actionHandler.
                DialogHelper.showConfirmDialog(context, title, confirmText, negativeButtonText, null, null, actionHandler)
            }
        }
    }
}
