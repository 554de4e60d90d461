/*
 * Turns a label chosen from a read mark's more menu into its action by matching it against
 * localized strings for share, edit, delete, set public and set private; any other label does
 * nothing. Share opens ReadMarkNavigator with a bundle, edit and delete show a dialog whose
 * confirmation launches updateReadMarkStatus or deleteReadMark, and the visibility labels run
 * setOpen. The constructor values play other roles than their names: operation is the mark id sent
 * to the server, partId the mark type and markId the mark's own content. Share, edit and delete
 * also log an analytics click.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.setMarkOpenState
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

// Handles the option chosen from a read mark's "more" menu.
class ReadMarkMoreActionHandler(
    private val context: Context,
    private val text: String?,
    private val markId: String?,
    private val path: String?,
    private val partId: String?,
    private val mode: String?,
    private val transLangType: String?,
    private val operation: Int?
) : (Int, String) -> Unit {
    override fun invoke(position: Int, action: String) {
        when (action) {
            context.getString(R.string.share) -> {
                // Prefers the quoted text and falls back to markId: text "abc" with markId "n"
                // gives "abc", blank text gives "n", and both blank give "".
                val primary = text.takeUnless { it.isNullOrBlank() }
                    ?: markId?.takeIf { !it.isBlank() }
                    ?: ""
                // markId goes second only when both values are non-blank, so it is never shown
                // twice; with blank text it is already the primary value.
                val secondary = if (text != null && !text.isBlank() && markId != null && !markId.isBlank()) {
                    markId
                } else {
                    ""
                }
                // The flag is 1 for every type other than TXT, including a null path.
                val isNotTxt = if (path != PaxFileType.TXT.requestType) 1 else 0
                
                // mode, path and transLangType fill the read id, type and title keys, and the part
                // id is sent as 0 for every share.
                val shareBundle = Bundle().apply {
                    putString("readId", mode)
                    putString("readType", path)
                    putString("readTitle", transLangType)
                    putLong("partId", 0L)
                }
                
                ReadMarkNavigator.navigate(context, primary, "", secondary, isNotTxt, shareBundle)
                AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_MARK_LIST_MORE_SHARE_CARD_CLICK)
            }
            context.getString(R.string.edit) -> {
                val prefillText = text ?: ""
                val initialRemark = markId ?: ""
                // The quoted text is the dialog's title and the mark's content its input; the
                // confirmed input is saved as the mark's new content (updateReadMarkStatus).
                DialogHelper.showInputDialog(context, prefillText, initialRemark, null) { newText ->
                    com.bumptech.glide.d_2.i(context).launch { context.updateReadMarkStatus(operation ?: 0, newText, partId) }
                }
                // The click is logged as soon as the dialog is requested, whether or not the edit
                // is later confirmed.
                AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_MARK_LIST_MORE_EDIT_CLICK)
            }
            context.getString(R.string.delete) -> {
                val type = partId
                // partId picks the prompt; "highlight" and any unlisted type fall back to the
                // generic confirmation.
                val deleteMessageRes = when (type) {
                    "bookmark" -> R.string.confirm_delete_bookmark_hint
                    "question" -> R.string.confirm_remove_question
                    "thought" -> R.string.confirm_delete_note
                    else -> R.string.confirm_delete
                }
                var deleteMessage = context.getString(deleteMessageRes)
                
                // Bookmarks and highlights quote the marked text, other types their own content.
                val contentText = if (partId == "bookmark" || partId == "highlight") {
                    text
                } else {
                    markId
                }
                // The content is appended inside corner brackets, and a null content is
                // interpolated as the text null.
                deleteMessage += "「$contentText」"
                
                // Deleting requires the context to be an AppCompatActivity, because the cast
                // throws otherwise before any dialog appears.
                DialogHelper.showConfirmDialog(
                    context = context as AppCompatActivity,
                    title = context.getString(R.string.delete),
                    text = deleteMessage,
                    confirmText = context.getString(R.string.confirm),
                    onConfirm = { com.bumptech.glide.d_2.i(context).launch { context.deleteReadMark(operation!!, partId) } }
                )
                AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_MARK_LIST_MORE_DELETE_CLICK)
            }
            context.getString(R.string.set_public) -> {
                // The visibility change runs in a coroutine because setOpen suspends on the
                // network call; no analytics click is logged for either visibility option.
                com.bumptech.glide.d_2.i(context).launch {
                    setOpen(true)
                }
            }
            context.getString(R.string.set_private) -> {
                com.bumptech.glide.d_2.i(context).launch {
                    setOpen(false)
                }
            }
        }
    }

    /** Makes the mark public (modifyMark) or private (readmark/open); on success the lists showing it refresh. */
    private suspend fun setOpen(open: Boolean) {
        // Only a SuccessResult leads to a refresh; any other result leaves the lists as they are.
        if (UserSession.handleApiCall(true) { setMarkOpenState(operation!!, open) } is SuccessResult) {
            if (open) modifyMark(context, operation, partId, markId)
            else EventBus.getDefault().post(ReadMarkListUpdateEvent("modify", partId, operation))
        }
    }
}
