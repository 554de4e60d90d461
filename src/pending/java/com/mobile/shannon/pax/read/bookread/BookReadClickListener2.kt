package com.mobile.shannon.pax.read.bookread

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.showToast
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.ChapterTextCallback
import com.mobile.shannon.pax.common.CommonViewUtils
import com.mobile.shannon.pax.common.setVisible
import com.mobile.shannon.pax.entity.event.GetChapterTextEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.SeekChangeListener
import com.warkiz.widget.IndicatorSeekBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Each instance performs one reading-screen action, chosen by the type code it was created with.
 * Codes 0 to 5 are explicit, and any other code shows the controls.
 */
class BookReadClickListener2(val activity: BookReadActivityNew, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // open the drawer
            3 -> {
                activity.goToPageAndOpenDrawer(null)
            }
            // write a thought about the sentence in the middle of the current page
            4 -> {
                // A toast is shown instead of the dialog when there is no page info for the
                // current page.
                if (CurrentBook.pages?.get(activity.currentPageNo) == null) {
                    showToast(activity.getString(R.string.book_auto_write_thought_error_hint))
                } else {
                    val pageInfo = CurrentBook.pages?.get(activity.currentPageNo)
                    // The page midpoint as a character offset. For example, start 100 and end 301
                    // give 200.5.
                    val offset = (pageInfo!!.start + pageInfo.end) / 2.0f
                    val sentenceInfo = CurrentBook.getTargetSentenceSegmentation(offset)
                    if (sentenceInfo == null) {
                        showToast(activity.getString(R.string.book_auto_write_thought_error_hint))
                    } else {
                        CommentInputDialog.showThought(activity, activity.commentHelper.createCommentBody(activity.readOffset),
                            activity.getString(R.string.write_down_your_current_thought), CurrentBook.type() == PaxFileType.TXT.requestType,
                            BookReadActionCallback(1, activity, sentenceInfo))
                    }
                }
            }

            // new words dialog
            0 -> {
                CommentInputDialog.showNewWords(activity, activity.newWords, ActivityCallback(activity, 1))
            }
            // bookmark the sentence in the middle of the current page
            2 -> {
                if (CurrentBook.pages?.get(activity.currentPageNo) != null) {
                    // pages was non-null at the check just above.
                    val offset = CurrentBook.pages!![activity.currentPageNo].let { (it.start + it.end) / 2.0f }
                    val sentenceInfo = CurrentBook.getTargetSentenceSegmentation(offset)
                    // A bookmark is still saved, with an empty sentence, when no sentence is found
                    // at the midpoint.
                    val sentence = (if (sentenceInfo != null) CurrentBook.subContent(sentenceInfo.start, sentenceInfo.end) else "")
                    activity.launch {
                        // The float midpoint is truncated and used as both start and end. For
                        // example, 200.5 gives 200.
                        val offset = offset.toInt()
                        saveBookmarkCoroutine2(sentence, offset, offset)
                    }
                }
            }

            // note on the current page
            1 -> {
                val startIndex = CurrentBook.pages!![activity.currentPageNo].start
                val endIndex = CurrentBook.pages!![activity.currentPageNo].end
                CommentInputDialog.showSentence(activity, CurrentBook.id(), CurrentBook.type(), startIndex, endIndex)
            }
            // reading progress dialog
            5 -> {
                // No dialog is shown until pages exist, so total below is the real page count.
                if (CurrentBook.pages.isNullOrEmpty()) return
                val book = CurrentBook
                val index = activity.currentPageNo
                val callback = ActivityCallback(activity, 0)
                val view = View.inflate(activity, R.layout.dialog_book_progress_seek, null)
                // The seek listener is built before the dialog exists, so it gets this holder,
                // which is filled after show().
                val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
                // The page number is 1-based. Index 4 of 200 pages shows page 5, which is 2.5%.
                val current = index + 1
                val total = book.pages?.size ?: 1000
                // The title defaults to the book title. The callback gets the holder and the
                // current page's end offset, or -1.
                val titleRef = Ref.ObjectRef<String?>()
                titleRef.element = book.title()
                EventBus.getDefault().post(GetChapterTextEvent(book.pages?.get(index)?.end ?: -1, ChapterTextCallback(titleRef, 10)))
                val titleTv = view.findViewById<TextView>(R.id.mTitleTv)
                val progress = current.toFloat()
                val max = total.toFloat()
                titleTv.text = "${titleRef.element} ${activity.getString(R.string.read_progress)}\n(${String.format("%.1f", 100 * progress / max)}%)"
                val seekBar = view.findViewById<IndicatorSeekBar>(R.id.mSeekBar)
                // The minimum is 1 to match the 1-based page number.
                seekBar.setMin(1.0f)
                seekBar.setMax(max)
                seekBar.setProgress(progress)
                seekBar.setOnSeekChangeListener(SeekChangeListener(book, seekBar, total, callback, dialogRef))
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(view)
                // Makes the sheet container transparent so the inflated layout's own background
                // shows.
                dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
                CommonViewUtils.configureDialog(dialog, true)
                dialog.show()
                dialogRef.element = dialog
            }

            // show the controls, then hide them again later
            else -> {
                activity.isBottomBarShown = true
                if (activity.isAudioMode) {
                    activity.isTopBarShown = true
                }
                if (CurrentBook.hasAudio) {
                    activity.topBarView.setVisible(!activity.isAudioMode)
                }
                // Cancelling the previous job means repeated taps restart the hide timer instead
                // of leaving an earlier one to fire.
                activity.hideControlsJob?.cancel()
                activity.hideControlsJob = activity.launch(Dispatchers.Main) {
                    hideControlsCoroutine(activity)
                }
            }
        }
    }
}
