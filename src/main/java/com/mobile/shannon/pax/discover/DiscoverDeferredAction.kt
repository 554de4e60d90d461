/*
 * Runs one of several deferred delete or tap actions when invoked as a plain function, so it can
 * be passed to a confirm dialog or a click callback. The integer kind picks the branch. Each
 * branch casts host and target to the types it expects, so a mismatched pairing fails with a
 * ClassCastException when the action is invoked. Most branches launch a suspend delete helper from
 * the host, passing the adapter or list plus the position, while the feedback and word-tap
 * branches work on the views directly.
 */
package com.mobile.shannon.pax.discover

import android.text.Spannable
import android.widget.TextView
import com.mobile.shannon.pax.discover.qa.QAFragment
import com.mobile.shannon.pax.discover.qa.QAListAdapter
import com.mobile.shannon.pax.discover.qa.deleteMyAnswer
import com.mobile.shannon.pax.discover.qa.deleteMyQuestion
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseHistoryActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseHistoryAdapter
import com.mobile.shannon.pax.study.translationexercise.deleteTranslationExerciseRecord
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListAdapter
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseHistoryActivity
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseHistoryAdapter
import com.mobile.shannon.pax.study.writingexercise.deleteWritingExerciseRecord
import com.mobile.shannon.pax.trashbox.TrashBoxActivity
import com.mobile.shannon.pax.trashbox.deleteFromTrashBox
import com.mobile.shannon.pax.user.FeedBackActivity
import com.mobile.shannon.pax.user.feedback.FeedbackImageAdapter
import com.mobile.shannon.pax.user.userpage.UserReadHistoryFragment
import com.mobile.shannon.pax.user.userpage.deleteReadHistory
import com.mobile.shannon.pax.widget.getwordtextview.GetWordHelper
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.widget.getwordtextview.handleSegmentClick
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Deferred action run after a confirmation or a tap; [kind] selects which action is performed
 * on [host] and [target] for the item at [position].
 */
class DiscoverDeferredAction(
    private val host: Any,
    private val position: Int,
    private val target: Any,
    private val kind: Int
) : () -> Unit {

    /**
     * Same fields with target and position swapped in the parameter list, so callers can pass
     * either order; it forwards to the primary constructor.
     */
    constructor(host: Any, target: Any, position: Int, kind: Int) : this(host, position, target, kind)

    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class)
    override fun invoke() {
        // Kinds 2, 4, 6, 7, 8 and 9 have their own branches; every other value, including those
        // noted as handled elsewhere, reaches the else branch.
        when (kind) {
            // 0 (a read history item deleted) is in DiscoverItemListener.onItemLongClick.
            // 1 (a cached audio file deleted) is BookListenCacheActivity.deleteCache.
            2 -> {
                val fragment = host as QAFragment
                val listType = fragment.listType
                val adapter = target as QAListAdapter
                // Only the "my_question" and "my_answer" list types delete anything; for any other
                // listType this branch does nothing.
                if (listType == "my_question") {
                    fragment.launch { deleteMyQuestion(adapter, position, fragment) }
                } else if (listType == "my_answer") {
                    fragment.launch { deleteMyAnswer(adapter, position, fragment) }
                }
            }
            // 3 (a cached article deleted) is ReadCacheActivity.deleteCache.
            4 -> {
                val adapter = target as TranslationExerciseHistoryAdapter
                val activity = host as TranslationExerciseHistoryActivity
                activity.launch { deleteTranslationExerciseRecord(adapter, position, activity) }
            }
            // 5 (a group's words changed) is in WordGroupListActivity.newGroupAdapter.
            6 -> {
                val adapter = target as WritingExerciseHistoryAdapter
                val activity = host as WritingExerciseHistoryActivity
                activity.launch { deleteWritingExerciseRecord(adapter, position, activity) }
            }
            7 -> {
                val doc = target as PaxDoc
                val activity = host as TrashBoxActivity
                activity.launch { deleteFromTrashBox(doc, activity, position) }
            }
            8 -> {
                val activity = host as FeedBackActivity
                // The image is looked up in the adapter's data by position and then removed from
                // selectedImages by value, so position must index the adapter's current list.
                activity.selectedImages.remove((target as FeedbackImageAdapter).data[position])
                // The adapter gets a fresh copy of selectedImages, not the collection itself; if
                // imageAdapter is null, the image is still removed but nothing is redrawn.
                activity.imageAdapter?.setNewData(activity.selectedImages.toMutableList())
            }
            9 -> {
                val list = target as ArrayList<com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem>
                val fragment = host as UserReadHistoryFragment
                fragment.launch { deleteReadHistory(list, position, fragment) }
            }
            else -> {
                val view = host as TextView
                // Only a GetWordTextView reacts, and a plain TextView host does nothing. With
                // sentence segmentation set, a tap picks a segment; without it, a tap picks words.
                if (view is GetWordTextView) {
                    if (!view.mSentenceSegmentation.isNullOrEmpty()) {
                        if (!view.segments.isNullOrEmpty()) {
                            // Segment whose range (shifted by the text offset) contains the tapped position
                            val segment = view.segments?.firstOrNull {
                                // Both ends are inclusive, so a position on a shared boundary
                                // matches the earlier segment. With textOffset 10 and segments
                                // 10..20 and 20..30, position 10 falls in 0..10 and selects the
                                // first segment.
                                position in (it.start - view.textOffset)..(it.end - view.textOffset)
                            }
                            if (segment != null) {
                                // The segment handler runs on the main dispatcher in GlobalScope,
                                // outside any host scope.
                                GlobalScope.launch(Dispatchers.Main) { handleSegmentClick(segment, view) }
                            }
                        }
                    } else {
                        // Here target must be a Spannable; its text and the tapped position give
                        // the words to select.
                        view.selectWords(GetWordHelper.findWordsAt(position, (target as Spannable).toString()), false)
                    }
                }
            }
        }
    }
}
