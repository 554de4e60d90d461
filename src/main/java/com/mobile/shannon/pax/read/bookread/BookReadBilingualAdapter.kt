/*
 * Binds one row per sentence of a bilingual reader: the original sentence with tappable word and
 * phrase segments, category and search highlights and read marks, and its translation underneath
 * in a smaller font. Every row reads its text, part and metadata from the shared
 * BookReadUserInfoListener.currentBook, so that book must already hold its parts and sentences
 * before rows are bound. Both lateinit lists must be assigned before the first bind, because
 * convert reads them on every row. Taps on the row, on blank text or on the bookmark action all go
 * to the host activity's onContentClick.
 */
package com.mobile.shannon.pax.read.bookread

import android.os.Bundle
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.dictionary.showWordContent
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.entity.read.WordCategoryLabels
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

class BookReadBilingualAdapter(layoutResId: Int, data: MutableList<BookSentence>?) :
    BaseQuickAdapter<BookSentence, BaseViewHolder>(layoutResId, data) {

    /**
     * Category names to highlight; each bind queries PaxDatabaseHolder for the word set of every
     * listed category, so the cost of a bind grows with this list.
     */
    lateinit var categories: List<String>
    lateinit var searchStrings: ArrayList<String>
    /**
     * Sentence index to select; the row whose item.index equals it gets its whole sentence
     * selected, and with the default 0 that is sentence 0 until a caller changes it.
     */
    var currentGlobalIndex = 0

    companion object {
        /** A click on the reader's content, as its text's blank area does. */
        @JvmStatic
        fun handleItemClick(adapter: BookReadBilingualAdapter) {
            (adapter.mContext as? BookReadBaseActivity)?.onContentClick()
        }
    }

    override fun convert(holder: BaseViewHolder, item: BookSentence) {
        // A missing parts list, no part for the item's partId, or any exception from the lookup
        // leaves the row unbound, so a recycled view keeps what it last showed.
        val currentPart = try {
            val parts = BookReadUserInfoListener.currentBook.parts
            parts?.get(item.partId) ?: return
        } catch (e: Throwable) {
            return
        }

        val rootView = holder.getView<ViewGroup>(R.id.mRootView)
        rootView.setOnClickListener {
            (mContext as? BookReadBaseActivity)?.onContentClick()
        }

        val mContentTv = holder.getView<GetWordTextView>(R.id.mContentTv)
        mContentTv.apply {
            setMGlobalPageStart(item.start)
            setMGlobalPageEnd(item.end)
            textSize = ReadAppearanceConfig.fontSize.toFloat()
            typeface = ReadAppearanceConfig.getTypeface(null)

            setMOnClickBlankListener {
                (this@BookReadBilingualAdapter.mContext as? BookReadBaseActivity)?.onContentClick()
            }

            setMOnAddBookMarkListener { _, _ ->
                (this@BookReadBilingualAdapter.mContext as? BookReadBaseActivity)?.onContentClick()
            }
        }

        val contentText = BookReadUserInfoListener.currentBook.getSentenceContent(item)
        // A blank sentence skips segmentation and category highlights, but search marks,
        // translation, read marks and selection below are still set.
        if (!contentText.isBlank()) {
            val contentContext = mContext as PaxBaseActivity
            val wordSegmentations = currentPart.wordSegmentation()
            val phraseSegmentations = currentPart.phraseSegmentation()
            // Reader metadata handed to showWordContent for the word popups it opens.
            val bundle = Bundle()
            bundle.putString("readId", BookReadUserInfoListener.currentBook.bookId)
            bundle.putString("readTitle", BookReadUserInfoListener.currentBook.title())
            bundle.putString("readType", BookReadUserInfoListener.currentBook.type())
            bundle.putBoolean("show_read_mark_ui", true)
            bundle.putBoolean("show_book_listening", BookReadUserInfoListener.currentBook.hasAudio)
            mContentTv.showWordContent(
                contentContext,
                bundle = bundle,
                wordSegmentations = wordSegmentations,
                sentenceSegmentations = null,
                phraseSegmentations = phraseSegmentations
            )

            val highlightCategoryWords = ArrayList<WordCategoryLabels>()
            categories.forEach { category ->
                val words = PaxDatabaseHolder.getWordSetForCategory(category).toSet()
                val wordCategoryLabels = WordCategoryLabels(category, words)
                highlightCategoryWords.add(wordCategoryLabels)
            }

            // When MY_WORD is listed it gets one more label, with a null word set, on top of the
            // one the loop built from the database.
            if (categories.contains("MY_WORD")) {
                val wordCategoryLabels = WordCategoryLabels("MY_WORD", null)
                highlightCategoryWords.add(wordCategoryLabels)
            }
            mContentTv.setHighlightCategoryWords(highlightCategoryWords)
        }

        // Applied on every bind so a recycled row drops search marks left from an earlier query.
        if (searchStrings.isNotEmpty()) {
            mContentTv.setSearchStrings(searchStrings.toTypedArray())
        } else {
            mContentTv.clearSearchStrings()
        }

        val translationTv = holder.getView<GetWordTextView>(R.id.mTranslationTv)
        // The translation is 3 sp smaller than the reading font, e.g. a font size of 18 gives 15.
        translationTv.textSize = ReadAppearanceConfig.fontSize - 3f
        translationTv.typeface = ReadAppearanceConfig.getTypeface(null)
        // Passes no bundle or segmentations, so the translation gets no word data from the book.
        translationTv.showWordContent(mContext as PaxBaseActivity, null, null, null, null)

        translationTv.text = BookReadUserInfoListener.currentBook.getSentenceTranslation(item)
        translationTv.setMOnClickBlankListener {
            (mContext as? BookReadBaseActivity)?.onContentClick()
        }

        mContentTv.setReadMarkClauses(currentPart.readMarkClauseInfo?.clauses)
        // The text is set after segmentation, highlights and read marks are configured; leading
        // and trailing whitespace is trimmed.
        mContentTv.text = contentText.trim()

        if (item.index == currentGlobalIndex) {
            // Select the whole sentence (its book offsets)
            mContentTv.setSelectionRange(item.start, item.end)
        } else {
            // -1, -1 clears any selection a recycled view still carries.
            mContentTv.setSelectionRange(-1, -1)
        }
    }

    /**
     * A non-empty list is cast, not copied, to ArrayList and becomes searchStrings; null or empty
     * clears the current list in place, which requires searchStrings to have been assigned. Either
     * way every row is redrawn.
     */
    fun updateSearchStrings(newSearchStrings: List<String>?) {
        if (!newSearchStrings.isNullOrEmpty()) {
            searchStrings = newSearchStrings as ArrayList<String>
            notifyDataSetChanged()
            return
        }
        searchStrings.clear()
        notifyDataSetChanged()
    }
}
