/*
 * Handles clicks on the bilingual reading page, choosing the behaviour by the action given at
 * construction. Actions 1 and 3 both pick the sentence near the middle of the visible range and
 * then bookmark it or attach a thought to it. Action 0 opens the word category dialog, whose
 * result returns through BookReadBilingualCallback type 1. Any other action opens a bottom sheet
 * with a seek bar over sentence indices, wired to BookProgressListener and callback type 0.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.read.CommentInputDialog
import com.warkiz.widget.IndicatorSeekBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.dao.BookProgressListener

class BookReadBilingualClickListener(private val activity: BookReadBilingualActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with<BookReadBilingualActivity, Unit>(activity) {
            when (action) {
                0 -> {
                    // The current categories, or an empty list, preselect the dialog; the chosen
                    // labels come back through callback type 1.
                    CommentInputDialog.showWordCategoryDialog(this, bilingualAdapter?.categories.orEmpty(), BookReadBilingualCallback(this, 1))
                }

                1 -> {
                    // Sentence in the middle of the visible range
                    var index = (firstVisiblePosition + lastVisiblePosition) / 2
                    // Indexes above 1 step back by one; with first 4 and last 10 the midpoint 7
                    // becomes 6, while 0 and 1 are kept.
                    if (index > 1) {
                        index--
                    }
                    // A missing adapter, an index out of range or an item that is not a
                    // BookSentence all end up as null, and then nothing is bookmarked.
                    val bookSentence = runCatching {
                        bilingualAdapter?.data?.get(index) as BookSentence
                    }.getOrNull()
                    bookSentence?.let {
                        launch { BookReadBilingualActivity_addSentenceBookmark(activity, it) }
                    }

                    // The bookmark event is logged even when no sentence was found.
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.BOOK_READ_ADD_BOOKMARK,
                        listOf(PaxFileType.BOOK.requestType, BookReadUserInfoListener.currentBook.bookId, BookReadUserInfoListener.currentBook.title())
                    )
                }

                2 -> {
                    goToPageAndOpenDrawer(null)
                }

                3 -> {
                    // The middle sentence is chosen the same way as for the bookmark.
                    var index = (firstVisiblePosition + lastVisiblePosition) / 2
                    if (index > 1) {
                        index--
                    }
                    val bookSentence = runCatching {
                        bilingualAdapter?.data?.get(index) as BookSentence
                    }.getOrNull()
                    bookSentence?.let {
                        CommentInputDialog.showThoughtInputDialog(
                            activity = this,
                            title = BookReadUserInfoListener.currentBook.getSentenceContent(it),
                            hint = getString(R.string.write_down_your_current_thought),
                            shouldShowHeader = BookReadUserInfoListener.currentBook.type() == PaxFileType.TXT.requestType
                        ) { content ->
                            // BookReadLambda's case 3: the thought is kept on the sentence.
                            launch { BookReadActivity_addSentenceThought(content, it, null) }
                        }
                    }
                }

                else -> {
                    // The progress sheet opens only for books with more than two parts; otherwise
                    // the click does nothing.
                    if (BookReadUserInfoListener.currentBook.partNum > 2) {
                        val callback = BookReadBilingualCallback(this, 0)
                        // Starts from the sentence before the last visible one, clamped at 0.
                        var position = lastVisiblePosition - 1
                        if (position < 0) {
                            position = 0
                        }
                        val view = View.inflate(this, R.layout.dialog_book_progress_seek, null)
                        // A mutable holder lets the listener created below reach the dialog, which
                        // is created only afterwards.
                        val dialog = Ref.ObjectRef<BottomSheetDialog>()

                        // The first index shows 0.0% and the last shows 100.0%. Any other index
                        // shows that sentence's end offset as a percent of the book length, with
                        // one decimal and in parentheses; for example, end 2500 of length 10000
                        // shows (25.0%).
                        view.findViewById<TextView>(R.id.mTitleTv).text = when (position) {
                            0 -> "${getString(R.string.read_progress)}\n0.0%"
                            BookReadUserInfoListener.currentBook.bookSentences().size - 1 -> {
                                "${getString(R.string.read_progress)}\n100.0%"
                            }

                            else -> {
                                val index = position
                                val progress =
                                    String.format("%.1f", (BookReadUserInfoListener.currentBook.bookSentences()[index].end.toFloat() * 100) / BookReadUserInfoListener.currentBook.length())
                                "${getString(R.string.read_progress)}\n($progress%)"
                            }
                        }
                        val seekBar = view.findViewById<IndicatorSeekBar>(R.id.mSeekBar)
                        seekBar.min = 0f
                        // The seek range covers every sentence index from 0 to size - 1.
                        seekBar.max = BookReadUserInfoListener.currentBook.bookSentences().size.toFloat() - 1
                        seekBar.setProgress(position.toFloat())
                        seekBar.setOnSeekChangeListener(
                            BookProgressListener(
                                BookReadUserInfoListener.currentBook,
                                seekBar,
                                this,
                                callback,
                                dialog
                            )
                        )
                        // The dialog is created after the listener is attached, and it is stored
                        // in the holder before it is shown.
                        dialog.element = BottomSheetDialog(this)
                        dialog.element.setContentView(view)
                        // Makes the sheet container's background transparent so that the layout's
                        // own background shows.
                        dialog.element.window?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                            ?.setBackgroundResource(android.R.color.transparent)
                        ScreenUtils.configBottomSheet(dialog.element, true)
                        dialog.element.show()
                    }
                }
            }
        }
    }
}
