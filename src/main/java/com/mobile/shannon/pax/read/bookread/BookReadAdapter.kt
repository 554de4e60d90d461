/*
 * Binds each BookPart page into a GetWordTextView for the reader. convert applies, in turn: the
 * size and reading typeface from ReadAppearanceConfig, word, sentence and phrase segmentation with
 * a bundle built from BookReadUserInfoListener.currentBook, category highlights, search strings,
 * read marks and the selection range. The owner sets the shared fields searchStrings,
 * highlightCategories, currentPageNo and highlightStart/highlightEnd, then notifies the adapter so
 * every page is bound again. Clicks on blank areas and bookmarks are passed to the hosting
 * BookReadBaseActivity.
 */
package com.mobile.shannon.pax.read.bookread

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.dictionary.showWordContent
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo
import com.mobile.shannon.pax.entity.read.WordCategoryLabels
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import ui.extensions.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookReadAdapter(layoutResId: Int, data: List<BookPart>?) :
    BaseQuickAdapter<BookPart, BaseViewHolder>(layoutResId, data) {

    var searchStrings = arrayListOf<String>()

    // 已高亮的词
    lateinit var highlightCategories: List<String>

    /**
     * Only the page whose pageNo equals currentPageNo gets the highlightStart..highlightEnd
     * selection; every other page gets (-1, -1).
     */
    var currentPageNo = 0

    var highlightStart = 0
    var highlightEnd = 0

    override fun convert(holder: BaseViewHolder, item: BookPart) {
        // A tap on the page's root counts as a blank-area tap, just like the text view's own blank
        // listener.
        holder.getView<ViewGroup>(R.id.mRootView).setOnClickListener {
            notifyBlankClick()
        }
        val mThoughtIv = holder.getView<ImageView>(R.id.mThoughtIv)
        val mContentTv = holder.getView<GetWordTextView>(R.id.mContentTv)
        mThoughtIv.setOnClickListener {
            openBookPart(item)
        }
        mContentTv.run {
            setMGlobalPageStart(item.partStart)
            setMGlobalPageEnd(item.partEnd)
            textSize = ReadAppearanceConfig.fontSize.toFloat()
            // null selects the reading font, ReadAppearanceConfig.fontType.
            typeface = ReadAppearanceConfig.getTypeface(null)
            setMOnClickBlankListener {
                notifyBlankClick()
            }
            setMOnAddBookMarkListener { _, _ ->
                notifyBookmarkClick()
            }
        }
        item.content()?.run {
            if (!isBlank()) {
                mContentTv.showWordContent(
                    activity = mContext as PaxBaseActivity,
                    wordSegmentations = item.wordSegmentation(), sentenceSegmentations = item.sentenceSegmentation(),
                    phraseSegmentations = item.phraseSegmentation(),
                    bundle = Bundle().apply {
                        putString("readId", BookReadUserInfoListener.currentBook.bookId)
                        putString("readTitle", BookReadUserInfoListener.currentBook.title())
                        putString("readType", BookReadUserInfoListener.currentBook.type())
                        putBoolean("show_read_mark_ui", true)
                        putBoolean("show_book_listening", BookReadUserInfoListener.currentBook.hasAudio)
                    }
                )
                // One label is built per category, using its word set from the database. "MY_WORD"
                // also gets a second label with a null set. Example: the categories ["CET4",
                // "MY_WORD"] give three labels: CET4 with its set, MY_WORD with its set, and
                // MY_WORD with null.
                val labels = arrayListOf<WordCategoryLabels>()
                for (category in highlightCategories) {
                    labels.add(
                        WordCategoryLabels(
                            category,
                            PaxDatabaseHolder.getWordSetForCategory(category).toSet()
                        )
                    )
                }
                if (highlightCategories.contains("MY_WORD")) {
                    labels.add(WordCategoryLabels("MY_WORD", null))
                }
                mContentTv.setHighlightCategoryWords(labels)
            }
        }
        // Applied on every bind, so a recycled view never keeps the previous page's search
        // matches.
        if (searchStrings.isNotEmpty()) {
            mContentTv.setSearchStrings(searchStrings.toTypedArray())
        } else {
            mContentTv.clearSearchStrings()
        }
        // With no cached clause info, marks and the thought icon left over from the recycled view
        // are cleared first, then marks are loaded on the IO dispatcher and applied when they
        // arrive, if the view still shows this page.
        mContentTv.setTag(R.id.mContentTv, item)
        if (item.readMarkClauseInfo == null) {
            mContentTv.clearReadMarkClauses()
            mThoughtIv.setVisibleIf(false)
            d_2.i(mContext).launch {
                val readMarkInfo = withContext(Dispatchers.IO) {
                    item.getReadMarkClauseInfoPage()
                }
                if (readMarkInfo != null && mContentTv.getTag(R.id.mContentTv) === item) {
                    mThoughtIv.setVisibleIf(readMarkInfo.thought > 0)
                    mContentTv.setReadMarkClauses(readMarkInfo.clauses)
                }
            }
        } else {
            // A cached result is applied synchronously, so returning to a page that was already
            // fetched sends no new request.
            item.readMarkClauseInfo?.run {
                mThoughtIv.setVisibleIf(thought > 0)
                mContentTv.setReadMarkClauses(clauses)
            }
        }
        mContentTv.text = item.content()
        if (currentPageNo == item.pageNo) {
            mContentTv.setSelectionRange(highlightStart, highlightEnd)
        } else {
            mContentTv.setSelectionRange(-1, -1)
        }
    }

    /**
     * Opens the comment dialog for this part's start..end range in the current book.
     */
    private fun openBookPart(item: BookPart) {
        CommentInputDialog.showDialog(
            mContext, BookReadUserInfoListener.currentBook.id(),
            BookReadUserInfoListener.currentBook.type(),
            item.partStart, item.partEnd
        )
    }

    companion object {
        /** A part tapped (snackbar/a_2's case 24): the reader turns to its start. */
        @JvmStatic
        fun openBookPart(adapter: BookReadAdapter, part: BookPart) =
            org.greenrobot.eventbus.EventBus.getDefault().post(com.mobile.shannon.pax.entity.event.JumpBookPositionEvent(part.partStart))

        /** A click on the reader's content: the reader's blank-area handling. */
        @JvmStatic
        fun handleItemClick(adapter: BookReadAdapter) = adapter.notifyBlankClick()
    }

    /**
     * Does nothing when the adapter is not hosted by a BookReadBaseActivity, and notifyBlankClick
     * works the same way.
     */
    private fun notifyBookmarkClick() {
        val activity = mContext as? BookReadBaseActivity ?: return
        activity.onBookmarkClick()
    }

    fun notifyBlankClick() {
        val activity = mContext as? BookReadBaseActivity ?: return
        activity.handleBlankClick()
    }

    /**
     * Dropping the cached info sends every part through the fetch branch of convert on the next
     * bind, so marks are loaded again.
     */
    fun clearReadMarkClauses() {
        for (item in this.data) {
            item.readMarkClauseInfo = null
        }
        this.notifyDataSetChanged()
    }

    /**
     * 设置待搜索的关键词
     */
    fun setSearchStrings(strings: List<String>?) {
        if (strings.isNullOrEmpty()) {
            searchStrings.clear()
            notifyDataSetChanged()
            return
        }
        this.searchStrings = strings as ArrayList<String>
        notifyDataSetChanged()
    }
}

/** The marks on the part (BookRepository.requestNewsReadInfo), kept on it; null when they could not be had. */
private suspend fun BookPart.getReadMarkClauseInfoPage(): ReadMarkClausesInfo? {
    // The result is non-null only if requestNewsReadInfo ran its callback before returning. The
    // value is also stored on the part, so later binds use the cached branch.
    val book = BookReadUserInfoListener.currentBook
    BookRepository.requestNewsReadInfo(book.id(), book.type(), partStart, partEnd) { readMarkClauseInfo = it }
    return readMarkClauseInfo
}
