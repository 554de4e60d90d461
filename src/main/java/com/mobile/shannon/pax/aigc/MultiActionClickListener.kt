/*
 * Combines four separate click actions in one listener. Each constructor fixes triggerSource and
 * stores its arguments in the same seven fields, and onClick casts those fields back according to
 * that mode. Mode 0 adds typed keywords through the AI-generate adapter. Mode 1 opens the
 * read-mark share screen and closes its bottom sheet, mode 2 launches the verify-code task, and
 * mode 3 launches the doc-share coroutine. A field's content depends on which constructor filled
 * it, so any change to a constructor's assignments must be matched in its onClick branch.
 */
package com.mobile.shannon.pax.aigc

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.d_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.login.sendVerifyCodeTask
import com.mobile.shannon.pax.read.bookread.BookReadBaseActivity
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.share.ShareDocSuccessLambda
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class MultiActionClickListener : View.OnClickListener {
    // Selects which click action onClick runs
    @JvmField
    val triggerSource: Int

    /**
     * Holds the adapter, activity or context depending on the mode; the other untyped fields
     * likewise change meaning from one constructor to the next.
     */
    @JvmField
    val get: Any?

    @JvmField
    val getString: Any?

    @JvmField
    val tag: Any?

    @JvmField
    val title: TextView

    @JvmField
    val description: Any?

    @JvmField
    val bottomSheetDialog: Any?

    constructor(
        context: Context,
        fileType: String,
        editText: EditText,
        textView: TextView,
        callback: (Any?) -> Unit,
        dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    ) {
        // Mode 2 stores the context, file type, input field, label, result callback and dialog
        // holder, all handed on to sendVerifyCodeTask.
        triggerSource = 2
        get = context
        getString = fileType
        tag = editText
        title = textView
        description = callback
        bottomSheetDialog = dialogRef
    }

    constructor(
        textView: TextView,
        activity: PaxBaseActivity,
        content: String,
        fileType: String,
        bundle: Bundle?,
        dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    ) {
        // Mode 1 stores the shared text in tag and the optional extras Bundle in description.
        triggerSource = 1
        title = textView
        get = activity
        tag = content
        getString = fileType
        description = bundle
        bottomSheetDialog = dialogRef
    }

    constructor(
        activity: PaxBaseActivity,
        doc: PaxDoc,
        metadata: PaxFileMetadata,
        textView: TextView,
        firstView: View,
        secondView: View,
    ) {
        // Mode 3 keeps its two extra views in description and bottomSheetDialog.
        triggerSource = 3
        get = activity
        tag = doc
        getString = metadata
        title = textView
        description = firstView
        bottomSheetDialog = secondView
    }

    constructor(
        adapter: AIGenerateAdapter,
        editText: EditText,
        container: TagFlowLayout,
        generateBtn: View,
        textView: TextView,
        conditionData: ConditionData,
    ) {
        // Mode 0 stores the ConditionData in bottomSheetDialog, which holds no dialog in this
        // mode.
        triggerSource = 0
        get = adapter
        tag = editText
        getString = container
        description = generateBtn
        title = textView
        bottomSheetDialog = conditionData
    }

    /**
     * triggerSource is a val set only by the constructors, so the else branch runs only for mode
     * 3. A field of the wrong type raises ClassCastException here, at click time.
     */
    override fun onClick(v: View?) {
        when (triggerSource) {
            1 -> {
                val description = title.text.toString()
                val context = get as PaxBaseActivity
                // The placeholder counts as no thought: blank text and the
                // write_down_your_current_thought string both send an empty string.
                val text = if (description.isBlank() || description ==
                    context.getString(R.string.write_down_your_current_thought)
                ) {
                    ""
                } else {
                    description
                }
                if (context is BookReadBaseActivity) {
                    val bookReadBaseActivity = context as BookReadBaseActivity
                    val audioPlayer = bookReadBaseActivity.getListenPlayer().mediaPlayer
                    // Marks the reader's listen player as idle when it has no media player or is
                    // not playing, before navigation leaves the screen.
                    if (!(audioPlayer !== null && audioPlayer.isPlaying())) {
                        bookReadBaseActivity.wasPlayerIdle = true
                    }
                }
                // Any file type other than exactly "txt", null included, gives share type 1; "txt"
                // gives 0.
                val shareType = if (getString != "txt") 1 else 0
                // A null extras Bundle is replaced by an empty one.
                ReadMarkNavigator.navigate(context, tag as String, "", text, shareType, this.description as Bundle? ?: Bundle())
                AnalyticsReporter.report(AnalysisCategory.TRANSLATE, AnalysisEvent.SENTENCE_DIALOG_SHARE_BUTTON_CLICK)
                // This check runs after navigation and the analytics report, so an empty holder
                // throws only after both have already happened.
                val dialog = (bottomSheetDialog as Ref.ObjectRef<*>).element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                (dialog as BottomSheetDialog).dismiss()
            }
            2 -> {
                val context = get as Context
                val scope = d_2.i(context)
                val editText = tag as EditText
                @Suppress("UNCHECKED_CAST")
                val callback = description as (Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                val dialogRef = bottomSheetDialog as Ref.ObjectRef<BottomSheetDialog>
                val fileType = getString as String
                // All casts run before the launch, so a type mismatch fails on the click rather
                // than inside the coroutine.
                scope.launch {
                    sendVerifyCodeTask(fileType, editText, title, context, callback, dialogRef)
                }
            }
            0 -> {
                (get as AIGenerateAdapter).addKeywordsFromInput(
                    tag as EditText,
                    getString as TagFlowLayout,
                    description as View,
                    title,
                    bottomSheetDialog as ConditionData
                )
            }
            else -> {
                val firstView = description as View
                val secondView = bottomSheetDialog as View
                val doc = tag as PaxDoc
                val metadata = getString as PaxFileMetadata
                (get as PaxBaseActivity).launch {
                    ShareDocSuccessLambda(doc, metadata, title)
                }
            }
        }
    }
}
