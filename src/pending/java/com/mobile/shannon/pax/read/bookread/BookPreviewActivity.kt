/*
 * Shows a preview of the book held in BookHolder. initView closes the screen when there is no book
 * id; otherwise it fills the title and author and applies the configured font and size. initData
 * loads only the first two parts and joins their text into one string. It shifts the word and
 * sentence segments of part 1 by the length of part 0, so every segment indexes into the joined
 * text, and passes them to ReadContentHelper. autoUpdateProgress reports a rising part index
 * through a callback every 50 ms while autoUpdate is set.
 */
package com.mobile.shannon.pax.read.bookread

import android.os.Bundle
import pax.helper.ReadContentHelper
import pax.read.font.FontUtils
import pax.read.book.BackClickListener
import pax.read.book.BookHolder
import pax.read.book.ReadClickListener
import pax.ui.common.LoadingDialogHelper
import pax.ui.common.ProgressUpdateCallback
import pax.ui.util.disableButton
import pax.text.segment.TextSegment
import pax.repository.ReadRepository
import paxbase.util.ToastUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.tencent.bugly.crashreport.BuglyLog
import kotlinx.android.synthetic.main.activity_read_book.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookPreviewActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_PART = 0
    }

    /**
     * The part index last reported by autoUpdateProgress, which increments it once per step.
     */
    private var currentPart: Int = 0
    private var autoUpdate = false
    /**
     * auto update read book progress
     */
    fun autoUpdateProgress(progressUpdateCallback: ProgressUpdateCallback?) {
        // Nothing is scheduled without a callback or while autoUpdate is false.
        if (progressUpdateCallback == null) {
            return
        }
        if (!autoUpdate) {
            return
        }
        launch {
            delay(50)
            currentPart++
            withContext(Dispatchers.Main) {
                // Clamped to the last valid index: with partNum 10 and currentPart 10, "9" is
                // reported.
                progressUpdateCallback.onProgress(if (currentPart >= BookHolder.book.partNum) {
                    (BookHolder.book.partNum - 1).toString()
                } else {
                    currentPart.toString()
                })
            }
            // Each step launches a fresh coroutine. The chain stops once currentPart reaches
            // partNum or autoUpdate is cleared.
            if (autoUpdate && currentPart < BookHolder.book.partNum) {
                autoUpdateProgress(progressUpdateCallback)
            }
        }
    }

    override fun initView() {
        // A blank id means no book is held. The early return keeps the views from being filled
        // after finish.
        if (BookHolder.book.id().isBlank()){
            ToastUtils.show(getString(R.string.already_bind_book), false)
            finish()
            return
        }
        mBackBtn.setOnClickListener(BackClickListener(this@BookPreviewActivity))
        mReadBookBtn.setOnClickListener(ReadClickListener(this@BookPreviewActivity))
        mTitleTv.typeface = FontUtils.getTypeface(null)
        mTitleTv.text = BookHolder.book.title()
        mAuthorTv.typeface = FontUtils.getTypeface(null)
        mAuthorTv.text = BookHolder.book.author
        mContentTv.setTextSize(FontUtils.textSize)
        mContentTv.typeface = FontUtils.getTypeface(null)
    }

    override fun initData() {
        // Skips the loading dialog and the request when there is no book to preview.
        if (BookHolder.book.id().isBlank()) return
        LoadingDialogHelper.show(this@BookPreviewActivity)
        launch {
            // count = 2 limits the preview to the first two parts.
            ReadRepository.queryBookParts(BookHolder.book.id(),
                    start = 0,
                    count = 2,
                    type = BookHolder.book.type()) {
                // Parts are appended in order; this joined string is the text that the segment
                // offsets below refer to.
                var content = StringBuffer("")
                it.parts?.forEach {
                    content.append(it.content)
                }
                ReadContentHelper.ReadBookTvInit(mContentTv, this@BookPreviewActivity, bundle = Bundle().apply {
                    putString("readId", BookHolder.book.id())
                    putString("readTitle", BookHolder.book.title())
                    putString("readType", BookHolder.book.type())
                }, wordSegments = ArrayList<TextSegment>().apply {
                    // Each part is segmented inside its own try, so a failure is logged and the
                    // list keeps whatever was already added.
                    try {
                        addAll(it.parts?.get(0)?.wordSegmentation() ?: listOf())
                    } catch (exp: Throwable) {
                        BuglyLog.e("BookPreviewActivity", "book part 0 error")
                    }
                    try {
                        it.parts?.get(1)?.wordSegmentation()?.forEach { segment ->
                            segment.start += it.parts!![0].content?.length ?: 0
                            segment.end += it.parts!![0].content?.length ?: 0
                            add(segment)
                        }
                    } catch (exp: Throwable) {
                        BuglyLog.e("BookPreviewActivity", "book part 1 error")
                    }
                }, sentenceSegments = ArrayList<TextSegment>().apply {
                    // Built the same way as the word segments, with the same offset shift for part
                    // 1.
                    try {
                        addAll(it.parts?.get(0)?.sentenceSegmentation() ?: listOf())
                    } catch (exp: Throwable) {
                        BuglyLog.e("BookPreviewActivity", "book part 0 error")
                    }
                    try {
                        it.parts?.get(1)?.sentenceSegmentation()?.forEach { segment ->
                            segment.start += it.parts!![0].content?.length ?: 0
                            segment.end += it.parts!![0].content?.length ?: 0
                            add(segment)
                        }
                    } catch (exp: Throwable) {
                        BuglyLog.e("BookPreviewActivity", "book part 1 error")
                    }
                })
                // Set after ReadBookTvInit has been given the segments for this same joined text.
                mContentTv.text = content.toString()
                mReadBookBtn.disableButton()
                // The loading dialog is dismissed only here, inside the result callback.
                LoadingDialogHelper.dismiss()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_read_book

}
