/*
 * Handles clicks on the reading screen's controls, picking the action by the integer type given at
 * construction. The actions are opening the drawer, writing a thought, editing word categories,
 * bookmarking, adding a note, choosing a page with a seek bar, or showing the bars and scheduling
 * their hiding. Most actions look up the current page of the shared current book by the activity's
 * page number. They take their offsets from that page's start and end. Saving notes and bookmarks
 * runs in coroutines launched on the activity.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils.showToast
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.entity.event.GetChapterTextEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import ui.extensions.setVisibleIf
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class BookReadClickListener2(val activity: BookReadActivityNew, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // open the drawer
            3 -> {
                activity.goToPageAndOpenDrawer(null)
            }
            // write a thought about the sentence in the middle of the current page
            4 -> {
                // With no page list, the error hint is shown instead of the dialog.
                if (BookReadUserInfoListener.currentBook.pages?.get(activity.currentPageNo) == null) {
                    showToast(activity.getString(R.string.book_auto_write_thought_error_hint))
                } else {
                    val pageInfo = BookReadUserInfoListener.currentBook.pages?.get(activity.currentPageNo)
                    // The page's midpoint picks the sentence; a page running from 100 to 301 gives
                    // 200.5.
                    val offset = (pageInfo!!.start + pageInfo.end) / 2.0f
                    val sentenceInfo = BookReadUserInfoListener.currentBook.getTargetSentenceSegmentation(offset)
                    if (sentenceInfo == null) {
                        showToast(activity.getString(R.string.book_auto_write_thought_error_hint))
                    } else {
                        // The dialog is titled with the chapter at the read offset, and its last
                        // flag is true only for TXT books. The entered text is passed to
                        // addBookNote with the found sentence.
                        CommentInputDialog.showThoughtInputDialog(activity, activity.directoryFragment.getChapterTitle(activity.readOffset),
                            activity.getString(R.string.write_down_your_current_thought), BookReadUserInfoListener.currentBook.type() == PaxFileType.TXT.requestType
                        ) { content -> activity.launch { addBookNote(content, sentenceInfo) } }
                    }
                }
            }

            // new words dialog
            0 -> {
                // The chosen labels replace the adapter's categories and the pages are redrawn.
                // With no adapter, the dialog starts empty and its result is dropped.
                CommentInputDialog.showWordCategoryDialog(activity, activity.pagerAdapter?.categories.orEmpty()) { labels ->
                    activity.pagerAdapter?.run {
                        categories = labels
                        notifyDataSetChanged()
                    }
                }
            }
            // bookmark the sentence in the middle of the current page
            2 -> {
                if (BookReadUserInfoListener.currentBook.pages?.get(activity.currentPageNo) != null) {
                    val offset = BookReadUserInfoListener.currentBook.pages!![activity.currentPageNo].let { (it.start + it.end) / 2.0f }
                    val sentenceInfo = BookReadUserInfoListener.currentBook.getTargetSentenceSegmentation(offset)
                    // With no sentence at the midpoint, the bookmark is still saved, with empty
                    // text.
                    val sentence = (if (sentenceInfo != null) BookReadUserInfoListener.currentBook.subContent(sentenceInfo.start, sentenceInfo.end) else "")
                    activity.launch {
                        // The bookmark is a single point whose start and end are both the
                        // truncated midpoint, so 200.5 becomes 200.
                        val offset = offset.toInt()
                        saveBookmarkCoroutine2(sentence, offset, offset)
                    }
                }
            }

            // note on the current page
            1 -> {
                // The note covers the whole current page, from its start offset to its end offset.
                if (BookReadUserInfoListener.currentBook.pages?.get(activity.currentPageNo) == null) return
                val startIndex = BookReadUserInfoListener.currentBook.pages!![activity.currentPageNo].start
                val endIndex = BookReadUserInfoListener.currentBook.pages!![activity.currentPageNo].end
                CommentInputDialog.showDialog(activity, BookReadUserInfoListener.currentBook.id(), BookReadUserInfoListener.currentBook.type(), startIndex, endIndex)
            }
            // reading progress dialog
            5 -> {
                if (BookReadUserInfoListener.currentBook.pages.isNullOrEmpty()) return
                val book = BookReadUserInfoListener.currentBook
                val index = activity.currentPageNo
                // The page picked (1-based) is turned to.
                val callback = { page: Int -> activity.binding.p.setCurrentItem(page - 1, false) }
                val view = View.inflate(activity, R.layout.dialog_book_progress_seek, null)
                // The dialog is held in a reference because the seek listener is built before the
                // dialog exists but must dismiss it.
                val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
                val current = index + 1
                // Pages are shown 1-based: on page index 4 of 200, current is 5 and the title
                // shows 2.5%.
                val total = book.pages?.size ?: 1000
                val titleRef = Ref.ObjectRef<String?>()
                titleRef.element = book.title()
                // The title starts as the book title and is replaced by the chapter text at the
                // page's end offset only if a subscriber answers before the text is set.
                EventBus.getDefault().post(GetChapterTextEvent(book.pages?.get(index)?.end ?: -1) { titleRef.element = it })
                val titleTv = view.findViewById<TextView>(R.id.mTitleTv)
                val progress = current.toFloat()
                val max = total.toFloat()
                titleTv.text = "${titleRef.element} ${activity.getString(R.string.read_progress)}\n(${String.format("%.1f", 100 * progress / max)}%)"
                val seekBar = view.findViewById<IndicatorSeekBar>(R.id.mSeekBar)
                seekBar.setMin(1.0f)
                seekBar.setMax(max)
                seekBar.setProgress(progress)
                seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                    override fun onSeeking(seekParams: SeekParams?) = Unit

                    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) = Unit

                    // Releasing the thumb jumps to the picked page and closes the sheet; a null
                    // seek bar falls back to page 1.
                    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                        callback(seekBar?.progress ?: 1)
                        dialogRef.element?.dismiss()
                    }
                })
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(view)
                // Clears the default background of the sheet container.
                dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
                ScreenUtils.configBottomSheet(dialog, true)
                dialog.show()
                dialogRef.element = dialog
            }

            // show the controls, then hide them again later
            else -> {
                activity.isBottomBarShown = true
                // In audio mode the top bar is also marked shown. For books with audio, the top
                // bar view is visible only outside audio mode.
                if (activity.isAudioMode) {
                    activity.isTopBarShown = true
                }
                if (BookReadUserInfoListener.currentBook.hasAudio) {
                    activity.topBarView.setVisibleIf(!activity.isAudioMode)
                }
                // Cancelling the previous hide job first means repeated taps restart the delay
                // instead of stacking timers.
                activity.hideControlsJob?.cancel()
                activity.hideControlsJob = activity.launch(Dispatchers.Main) {
                    HideControlsCoroutine(activity).run()
                }
            }
        }
    }
}
