/*
 * Builds the selection sheet from dialog_text_selection and wires three parts before showing it: a
 * translation list filled by a coroutine, an open-thoughts list loaded page by page, and the
 * user's own mark. State is shared through Ref holders (dialogRef, myMark, showMark, thoughtsRef),
 * so callbacks built here read values that are set later. The dialog itself only exists at the
 * very end.
 */
package com.mobile.shannon.pax.dictionary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.MiddleDividerItemDecoration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * The sheet of a passage selected in a reader (job 64): its translation (TranslationQueryCoroutine);
 * the user's mark on it, a highlight (HighlightMarkClickListener adds or removes it) or a thought or
 * question (written with ThoughtMarkAddCoroutine, edited with Thought/QuestionMarkUpdateCoroutine,
 * deleted with DeleteThoughtMark/QuestionMarkDeleteCoroutine), as DictionaryTaskFunction 0 loads
 * it; and everyone's open thoughts on it with their replies, ten a page (DictionaryTaskFunction 1
 * into OpenThoughtListAdapter).
 */
object TextSelectionSheet {

    /**
     * start and end are the passage's offsets, and position is passed on to the mark requests. The
     * returned dialog is already showing.
     */
    fun show(activity: PaxBaseActivity, readId: String?, readType: String, title: String, text: String, position: Int?, start: Int, end: Int): BottomSheetDialog {
        val view = View.inflate(activity, R.layout.dialog_text_selection, null)
        // Stays empty until the BottomSheetDialog is built at the end, so the callbacks given it
        // read the dialog when they run, not now.
        val dialogRef = Ref.ObjectRef<Any?>()
        view.findViewById<TextView>(R.id.mSelectedTextTv).text = text

        val contentList = view.findViewById<RecyclerView>(R.id.mContentList)
        val translations = TranslationAdapter(null)
        val divider = MiddleDividerItemDecoration(activity)
        contentList.layoutManager = LinearLayoutManager(activity)
        contentList.adapter = translations
        contentList.addItemDecoration(divider)
        activity.launch { TranslationQueryCoroutine(text, activity, translations, contentList, divider)() }

        val thoughtCountTv = view.findViewById<TextView>(R.id.mThoughtCountTv)
        val thoughtList = view.findViewById<RecyclerView>(R.id.mThoughtList)
        val thoughts = OpenThoughtListAdapter(activity)
        // Wraps the same adapter in a holder so the delete coroutines can drop a removed thought
        // from it, as MarkRemoveAction does with multiListAdapter.
        val thoughtsRef = Ref.ObjectRef<Any?>().apply { element = thoughts }
        thoughtList.layoutManager = LinearLayoutManager(activity)
        thoughtList.adapter = thoughts
        // One instance serves both the first page and every load-more call, so the IntRef holders
        // made here persist across those calls.
        val loadThoughts = DictionaryTaskFunction(activity, Ref.IntRef(), readId, readType, start, end, Ref.IntRef(), thoughtCountTv,
            CopyOnWriteArrayList<ReadMark>(), thoughts)
        thoughts.setOnLoadMoreListener({ loadThoughts() }, thoughtList)
        // Loads the first page now; later pages come from scrolling.
        loadThoughts()

        val highlightIv = view.findViewById<ImageView>(R.id.mHighlightIv)
        val markContentTv = view.findViewById<TextView>(R.id.mMarkContentTv)
        val deleteThoughtIv = view.findViewById<ImageView>(R.id.mDeleteThoughtIv)
        // Holds the user's mark on the passage, filled by loadMark and cleared on delete. Null
        // means the tap below adds a new thought.
        val myMark = Ref.ObjectRef<Any?>()
        view.findViewById<View>(R.id.mHighlightBtn).setOnClickListener(
            HighlightMarkClickListener(readId, myMark, activity, highlightIv, readType, text, position, start, end, title, dialogRef))
        val showMark = Ref.ObjectRef<Any?>()
        // Kept as a function in a holder so loadMark can redraw when marks arrive. A highlight
        // shows the icon, a thought or question shows its text and the delete button, and no mark
        // shows the write prompt.
        showMark.element = {
            val mark = myMark.element as ReadMark?
            val note = mark?.takeIf { it.type != "highlight" }
            highlightIv.setVisibleIf(mark?.type == "highlight")
            markContentTv.text = note?.markContent ?: activity.getString(R.string.write_thought)
            deleteThoughtIv.setVisibleIf(note != null)
        }
        val loadMark = DictionaryTaskFunction(readId, readType, activity, myMark, Ref.IntRef(), start, end, position, CopyOnWriteArrayList<ReadMark>(), showMark)
        markContentTv.setOnClickListener {
            // A highlight has no text to edit, so the tap does nothing. Otherwise the input opens
            // with the mark's text, or with the selected passage when there is no mark.
            val mark = myMark.element as ReadMark?
            if (mark?.type == "highlight") return@setOnClickListener
            CommentInputDialog.showCommentInput(activity, mark?.markContent ?: text, activity.getString(R.string.write_thought), { input ->
                if (input.isNotBlank()) activity.launch {
                    // The choice uses the mark as it was at the tap. With none, a thought is added
                    // and the mark reloaded, so the new one lands in myMark and showMark redraws.
                    // A question or thought is updated through its own coroutine.
                    when (mark?.type) {
                        null -> ThoughtMarkAddCoroutine(readId.orEmpty(), readType, input, text, position, start, end, title) { loadMark() }()
                        "question" -> QuestionMarkUpdateCoroutine(myMark, input, dialogRef)()
                        else -> ThoughtMarkUpdateCoroutine(myMark, input, dialogRef)()
                    }
                }
            }, false)
        }
        deleteThoughtIv.setOnClickListener {
            // The mark's type picks the delete coroutine after the user confirms.
            val mark = myMark.element as ReadMark
            DialogHelper.showConfirmDialog(activity, activity.getString(R.string.thought), activity.getString(R.string.confirm_remove_note),
                activity.getString(R.string.confirm), null, null) {
                activity.launch {
                    if (mark.type == "question") QuestionMarkDeleteCoroutine(myMark, deleteThoughtIv, markContentTv, thoughtsRef, dialogRef, activity)()
                    else DeleteThoughtMarkCoroutine(myMark, deleteThoughtIv, markContentTv, thoughtsRef, dialogRef, activity)()
                }
            }
        }
        // Loads the mark; showMark draws it once the response arrives.
        loadMark()

        return BottomSheetDialog(activity).apply {
            setContentView(view)
            // dialogRef is filled before show(), so any callback finishing after this point finds
            // the dialog to close.
            dialogRef.element = this
            show()
        }
    }
}
