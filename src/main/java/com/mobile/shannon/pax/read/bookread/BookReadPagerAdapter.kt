/*
 * Serves the reader's pages in two view types: type 0 is a header holding the book-info view, type
 * 1 a text page cut from BookReadUserInfoListener.currentBook by its start and end offsets.
 * Binding a text page sets its text, word, sentence and phrase segments, category highlights,
 * selection and search marks, then either draws the read marks the page already holds or clears
 * them and launches ReadMarkLoadCoroutine, after which refreshPage binds the page again. Deleting
 * a page bookmark goes through a confirm dialog to ReadResponseHandler with case 9. searchStrings
 * must be assigned before the first text page binds.
 */
package com.mobile.shannon.pax.read.bookread

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.pitaya.appdomestic.ReadResponseHandler
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.dictionary.showWordContent
import com.mobile.shannon.pax.entity.event.GetChapterTextEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ui.extensions.setGoneIf

class BookReadPagerAdapter(data: MutableList<BookPage>?) :
        BaseMultiItemQuickAdapter<BookPage, BaseViewHolder>(data) {

    /**
     * Replaced or cleared through updateSearchStrings and read on every text page bind.
     */
    lateinit var searchStrings: ArrayList<String>
    /**
     * May stay null. buildCategoryLabels then gets an empty list.
     */
    var categories: List<String>? = null
    /**
     * Book offsets of the selection; any page containing either end shows it, so a selection
     * across a page break appears on both pages. With the defaults 0 and 0, the page holding
     * offset 0 gets an empty selection at 0.
     */
    var highlightStart = 0
    var highlightEnd = 0

    /** Position of the page shown (BookReadActivityNew). */
    var currentIndex = 0

    /** page drawn again on holder, once its marks came (controllers/CallbackTask's case 15). */
    fun refreshPage(holder: BaseViewHolder, page: BookPage) = convert(holder, page)

    /**
     * View types other than 0 and 1 bind nothing.
     */
    override fun convert(holder: BaseViewHolder, item: BookPage?) {
        item ?: return
        when (holder.itemViewType) {
            0 -> {
                convert0(holder)
            }
            1 -> {
                // Blank pages reset the title, text, highlights and marks the recycled view last
                // showed, with no listeners updated.
                if (item.isBlank) {
                    holder.getView<TextView>(R.id.mPageTitleTv).text = ""
                    holder.getView<GetWordTextView>(R.id.mContentTv).apply {
                        text = ""
                        setSelectionRange(-1, -1)
                        clearSearchStrings()
                        clearReadMarkClauses()
                    }
                    holder.getView<ImageView>(R.id.mBookMarkIv).setGoneIf(true)
                    return
                }
                val pageTitleTv = holder.getView<TextView>(R.id.mPageTitleTv)
                // The title arrives through an EventBus event keyed on the page's end offset; its
                // callback fills the title view whenever a subscriber answers.
                EventBus.getDefault().post(GetChapterTextEvent(item.end) { pageTitleTv.text = it })
                val rootView = holder.getView<ViewGroup>(R.id.mPageLayout)
                rootView.setOnClickListener {
                    (mContext as? BookReadBaseActivity)?.onContentClick()
                }

                val contentTv = holder.getView<GetWordTextView>(R.id.mContentTv)
                contentTv.apply {
                    // The text view's own bookmark icon stays off; the separate mBookMarkIv image
                    // shows bookmarks instead.
                    setMShowBookMarkIcon(false)
                    setMGlobalPageStart(item.start)
                    setMGlobalPageEnd(item.end)
                    textSize = ReadAppearanceConfig.fontSize.toFloat()
                    typeface = ReadAppearanceConfig.getTypeface(null)
                    setMOnClickBlankListener {
                        (this@BookReadPagerAdapter.mContext as? BookReadBaseActivity)?.onContentClick()
                    }
                }
                // Always true at this point, as blank pages returned above.
                if (!item.isBlank) {
                    val rangeTextContent = BookReadUserInfoListener.currentBook.subContent(item.start, item.end)
                    contentTv.text = rangeTextContent
                    val mContentTv = contentTv
                    val mActivity = mContext as PaxBaseActivity
                    // Segments are fetched for the same range as the text, so their offsets line
                    // up with the page content.
                    val wordList = BookReadUserInfoListener.currentBook.getWordSegmentationByRange(item.start, item.end)
                    val sentenceList = BookReadUserInfoListener.currentBook.getSentenceSegmentationByRange(item.start, item.end)
                    val phrasesList = BookReadUserInfoListener.currentBook.getPhraseSegmentationByRange(item.start, item.end)
                    val enableReadUI = true
                    val bookId = BookReadUserInfoListener.currentBook.bookId
                    val bundle = Bundle()
                    bundle.putString("readId", bookId)
                    bundle.putString("readTitle", BookReadUserInfoListener.currentBook.title())
                    bundle.putString("readType", BookReadUserInfoListener.currentBook.type())
                    bundle.putBoolean("show_read_mark_ui", enableReadUI)
                    bundle.putBoolean("show_book_listening", BookReadUserInfoListener.currentBook.hasAudio)
                    mContentTv.showWordContent(
                        mActivity,
                        bundle = bundle,
                        wordSegmentations = wordList,
                        sentenceSegmentations = sentenceList,
                        phraseSegmentations = phrasesList
                    )
                    mContentTv.setHighlightCategoryWords(PaxDatabaseHolder.buildCategoryLabels(categories.orEmpty()))
                    // Example: for a page from 1000 to 2000 and a selection from 1950 to 2100, the
                    // start lies inside, so the full range 1950 to 2100 is passed; a page holding
                    // neither end gets -1, -1.
                    if (item.contains(highlightStart) || item.contains(highlightEnd)) {
                        contentTv.setSelectionRange(highlightStart, highlightEnd)
                    } else {
                        contentTv.setSelectionRange(-1, -1)
                    }
                }

                if (searchStrings.isNotEmpty()) {
                    contentTv.setSearchStrings(searchStrings.toTypedArray())
                } else {
                    contentTv.clearSearchStrings()
                }
                // A page without loaded marks clears the recycled view's marks and returns before
                // bindBookMarkIcon, so the icon keeps its old state until the load finishes and
                // the page is bound again.
                if (item.readMarkClauseInfo == null) {
                    contentTv.clearReadMarkClauses()
                    com.bumptech.glide.d_2.i(mContext).launch {
                        ReadMarkLoadCoroutine(item, this@BookReadPagerAdapter, holder).run()
                    }
                    return
                }
                bindBookMarkIcon(holder, item)
            }
            else -> return
        }
    }

    /**
     * Adds the activity's book-info view only while the container is empty, so rebinding the
     * header does not add it twice.
     */
    private fun convert0(holder: BaseViewHolder) {
        val mContainer = holder.getView<ViewGroup>(R.id.mContainer)
        if (mContainer.childCount == 0) {
            mContainer.addView(if (mContext is BookReadBaseActivity) (mContext as BookReadBaseActivity).getBookInfoView() else null)
        }
        // Books fetch their info through BookRequestCoroutine; other types show info built from
        // the current book's type and titles.
        if (BookReadUserInfoListener.currentBook.type() == PaxFileType.BOOK.requestType) {
            val mActivity = mContext as? BookReadBaseActivity
            mActivity?.let {
                it.launch { BookRequestCoroutine(this@BookReadPagerAdapter, holder).run() }
            }
        } else {
            (mContext as? BookReadBaseActivity)?.showBookInfo(
                BookInfo(
                    type = BookReadUserInfoListener.currentBook.type(),
                    titleEn = BookReadUserInfoListener.currentBook.titleEn,
                    titleZh = BookReadUserInfoListener.currentBook.titleZh
                )
            )
        }
    }

    /**
     * Draws the page's read marks and shows the bookmark icon only when some clause holds a
     * bookmark.
     */
    fun bindBookMarkIcon(holder: BaseViewHolder, item: BookPage) {
        // Clauses are applied when non-empty; an empty or missing list clears the view's
        // previous clauses.
        if (item.readMarkClauseInfo?.clauses.isNullOrEmpty().not()) {
            holder.getView<GetWordTextView>(R.id.mContentTv)?.setReadMarkClauses(item.readMarkClauseInfo?.clauses)
        } else {
            holder.getView<GetWordTextView>(R.id.mContentTv)?.clearReadMarkClauses()
        }
        // The first clause holding a bookmark decides the icon's visibility; its value is not used
        // otherwise.
        val bookMarkClause = item.readMarkClauseInfo?.clauses?.find { it.containsBookMark() }
        holder.getView<ImageView>(R.id.mBookMarkIv).apply {
            setGoneIf(bookMarkClause == null)
            // The listener is set even while the icon is gone; a tap asks for confirmation, then
            // ReadResponseHandler handles the deletion with case 9.
            setOnClickListener {
                val context = this@BookReadPagerAdapter.mContext
                DialogHelper.showConfirmDialog(
                    context,
                    context.getString(R.string.delete_bookmark),
                    context.getString(R.string.comfirm_delete_page_bookmark),
                    context.getString(R.string.confirm)
                ) {
                    ReadResponseHandler(this@BookReadPagerAdapter, item, holder, 9).invoke()
                }
            }
        }
    }

    companion object {
        /** A click on the page's content, as its text's blank area does. */
        @JvmStatic
        fun handleItemClick(adapter: BookReadPagerAdapter) {
            (adapter.mContext as? BookReadBaseActivity)?.onContentClick()
        }

        /**
         * Exposes the adapter's context to callers outside the adapter.
         */
        @JvmStatic
        fun contextOf(adapter: BookReadPagerAdapter): android.content.Context = adapter.mContext

        /** A page's bookmark icon tapped (aigc/ClickActionListener's case 22): its bookmarks go once confirmed. */
        @JvmStatic
        fun showDeleteBookmarkDialog(adapter: BookReadPagerAdapter, item: BookPage, holder: BaseViewHolder) {
            // Opens the same confirm dialog as the icon listener set in bindBookMarkIcon.
            val context = adapter.mContext
            DialogHelper.showConfirmDialog(context, context.getString(R.string.delete_bookmark), context.getString(R.string.comfirm_delete_page_bookmark), context.getString(R.string.confirm)) {
                ReadResponseHandler(adapter, item, holder, 9).invoke()
            }
        }

        /** The page's bookmarks deleted once the user confirms (ReadResponseHandler's case 9). */
        @JvmStatic
        fun launchPageTask(adapter: BookReadPagerAdapter, item: BookPage, holder: BaseViewHolder) {
            val context = adapter.mContext
            // Runs BookMarkDeleteCoroutine for the page in the scope returned by
            // com.bumptech.glide.d_2.i.
            com.bumptech.glide.d_2.i(context).launch {
                BookMarkDeleteCoroutine(item, adapter, holder).run()
            }
        }
    }

    /**
     * Drops every page's marks and redraws, so each text page bound afterwards clears its marks
     * and starts a new ReadMarkLoadCoroutine.
     */
    fun clearReadMarkClauses() {
        data.forEach { it.readMarkClauseInfo = null }
        notifyDataSetChanged()
    }

    fun updateSearchStrings(newSearchStrings: List<String>?) {
        if (!newSearchStrings.isNullOrEmpty()) {
            // A list that is not an ArrayList is copied into a new ArrayList; an ArrayList is kept
            // as is.
            searchStrings = newSearchStrings as? ArrayList<String> ?: ArrayList(newSearchStrings)
            notifyDataSetChanged()
            return
        }
        // Null or empty clears the list in place, which needs searchStrings already assigned;
        // every page is redrawn either way.
        searchStrings.clear()
        notifyDataSetChanged()
    }

    /** A bookmark changed on a page: the host reader's marks drawer shows the new marks. */
    fun refreshHostActivityOnBookmark() {
        (mContext as? BookReadBaseActivity)?.refreshReadMarkCount()
    }
}
