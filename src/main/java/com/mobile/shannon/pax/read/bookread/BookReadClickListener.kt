/*
 * Handles taps on the reading screen, choosing the behaviour by an action code fixed at
 * construction. Code 0 opens the word-category dialog and code 1 bookmarks the last sentence of
 * the current part. Code 2 opens the drawer, and code 3 writes a thought on a sentence near the
 * middle of the screen. Any other code opens a bottom-sheet seek bar over the book's parts. Book
 * data is read from the shared BookReadUserInfoListener.currentBook, and the part index from the
 * activity's currentPartIndex. Server calls run as coroutines launched on the activity.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.View
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils.configBottomSheet
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlinx.coroutines.launch

class BookReadClickListener(val activity: BookReadActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        when (action) {
            0 -> {
                // When the adapter is null, the dialog gets an empty category list.
                CommentInputDialog.showWordCategoryDialog(activity, activity.readAdapter?.highlightCategories.orEmpty(), BookReadCallback(activity, 1))
            }

            1 -> {
                // Nothing is saved when the parts or the part's sentence list are null or empty.
                BookReadUserInfoListener.currentBook.parts?.get(activity.currentPartIndex)?.sentenceSegmentation()?.lastOrNull()?.let { sentenceSegmentation ->
                    val part = BookReadUserInfoListener.currentBook.parts!![activity.currentPartIndex]
                    // Sentence bounds relative to the start of the part
                    val start = sentenceSegmentation.start - part.partStart
                    // Offsets become part-relative: a sentence at 1200..1250 in a part starting at
                    // 1000 is sent as 200..250.
                    val end = sentenceSegmentation.end - part.partStart

                    // saveBookmark suspends, so it runs in a coroutine on the activity.
                    activity.launch {
                        saveBookmark(sentenceSegmentation.content.orEmpty(), start, end)
                    }
                }
            }

            2 -> {
                activity.goToPageAndOpenDrawer(null)
            }

            3 -> {
                // Index of the part shown at the centre of the screen
                val firstScreenTextPartIndex = run {
                    val x = ScreenUtils.getScreenWidth() / 2
                    val y = ScreenUtils.getScreenHeight() / 2

                    val v = activity.binding.recyclerView.findChildViewUnder(x.toFloat(), y.toFloat())
                    // Adapter positions are one ahead of part indices, so position 5 maps to part
                    // 4. Position 0, or no view under the screen centre, maps to part 0.
                    val firstIndexOnScreen = (if (v == null) 1 else activity.binding.recyclerView.getChildViewHolder(v).adapterPosition).let {
                        if (it >= 1) {
                            it - 1
                        } else {
                            0
                        }
                    }

                    firstIndexOnScreen
                }

                // Centre position of that part
                val partCenterPos = run {
                    // Uses the non-null assertion on parts, so this path expects the book's parts
                    // to be loaded.
                    val firstPart = BookReadUserInfoListener.currentBook.parts!![firstScreenTextPartIndex]
                    val partStart = firstPart.partStart
                    // The midpoint is a float: a part spanning 100..300 gives 200f.
                    val partEnd = BookReadUserInfoListener.currentBook.parts!![firstScreenTextPartIndex].partEnd
                    (partStart + partEnd) / 2f
                }

                val activityDuringCallback = activity

                // Get target sentence segmentation and deal with the situation that there is no target sentence
                val targetSegmentation = BookReadUserInfoListener.currentBook.getTargetSentenceSegmentation(partCenterPos)
                // When no sentence is found for that position, only an error toast is shown.
                if (targetSegmentation != null) {
                    // Show comment input dialog
                    activityDuringCallback.apply {
                        // The dialog title is the chapter title at the sentence's integer
                        // midpoint.
                        val fileName = directoryFragment.getChapterTitle((targetSegmentation.start + targetSegmentation.end) / 2)
                        CommentInputDialog.showThoughtInputDialog(
                            activity = this,
                            title = fileName,
                            hint = getString(R.string.write_down_your_current_thought),
                            shouldShowHeader = BookReadUserInfoListener.currentBook.type() == PaxFileType.TXT.requestType
                        ) { content ->
                            // PaxCallback's default case: the thought is kept on the sentence.
                            activityDuringCallback.launch { addBookNote(content, targetSegmentation) }
                        }
                    }
                } else {
                    SharedPrefsUtils.showToast(activityDuringCallback.getString(R.string.book_auto_write_thought_error_hint))
                }
            }

            else -> {
                // The seek sheet only appears when the book has more than two parts; otherwise the
                // tap does nothing.
                if (BookReadUserInfoListener.currentBook.partNum > 2) {
                    val book = BookReadUserInfoListener.currentBook
                    val currentPartIndex = activity.currentPartIndex
                    val callback = BookReadCallback(activity, 0)

                    // Bottom sheet with a seek bar to jump between the parts of the book
                    val view = View.inflate(activity, R.layout.dialog_book_progress_seek, null)
                    var seekDialog: BottomSheetDialog? = null
                    val titleTv = view.findViewById<TextView>(R.id.mTitleTv)
                    val title = activity.getString(R.string.read_progress)
                    val partProgressList = book.partProgressList
                    // Words read so far come from the current part's progress entry, or 0 when the
                    // list is null.
                    val readWordNum = if (partProgressList != null) partProgressList[currentPartIndex] else 0
                    // The title shows progress with one decimal: 2500 of 10000 words gives
                    // "(25.0%)".
                    titleTv.text = title + "\n(" + String.format("%.1f", readWordNum.toFloat() * 100 / book.totalWordNum) + "%)"

                    val bar = view.findViewById<IndicatorSeekBar>(R.id.mSeekBar)
                    bar.setMin(0f)
                    // The bar's range is part indices 0..partNum-1, starting at the current part.
                    bar.setMax(book.partNum.toFloat() - 1)
                    bar.setProgress(currentPartIndex.toFloat())
                    bar.setOnSeekChangeListener(object : OnSeekChangeListener {
                        override fun onSeeking(seekParams: SeekParams?) = Unit

                        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) = Unit

                        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                            // A jump happens only when the thumb is released, not while it is
                            // dragged.
                            callback.invoke(bar.progress)
                            seekDialog?.dismiss()
                        }
                    })

                    val dialog = BottomSheetDialog(activity)
                    dialog.setContentView(view)
                    val window: Window? = dialog.window
                    // Clears the sheet container's background so the inflated layout's own
                    // background shows.
                    window?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    configBottomSheet(dialog, true)
                    dialog.show()
                    // The listener reads seekDialog only on release, which lets it dismiss this
                    // dialog after the assignment here.
                    seekDialog = dialog
                }
            }
        }
    }
}
