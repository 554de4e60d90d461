/*
 * Binds each preview row by its item type, reading the row's data loosely as a map, a string or a
 * list of comments. A missing or wrong-typed value is shown as blank or hides its section rather
 * than failing. The comments row shows at most three comments. Its button either opens the full
 * list or a comment input, depending on whether the inner adapter holds any comments.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.read.bookread.CommentListUpdater
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.setGoneIf
import ui.extensions.loadImage
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * One row per NavigationHelper. Its item type selects the layout registered in init; the row shows
 * its data.
 */
class BookPreviewAdapter(mData: MutableList<NavigationHelper>) :
    BaseMultiItemQuickAdapter<NavigationHelper, BaseViewHolder>(mData) {

    override fun convert(helper: BaseViewHolder, item: NavigationHelper?) {
        when (helper.itemViewType) {
            ViewType.TITLE -> {
                // The cast is unchecked. Non-map data makes every field null, and a missing key
                // gives null for that field alone.
                val data = item?.data as? Map<String, String?>
                val title = data?.get("title_zh")
                val titleEn = data?.get("title_en")
                val author = data?.get("author_zh")
                val author2 = data?.get("author_en")
                val coverUrl = data?.get("cover_url")
                val mBookTitleTv1 = helper.getView<TextView>(R.id.mBookTitleTv1)
                val mBookTitleTv2 = helper.getView<TextView>(R.id.mBookTitleTv2)
                // The second title line appears only when both titles are non-blank and differ.
                // For example, a Chinese title plus a distinct English title shows two lines,
                // while a blank English title hides the second line.
                mBookTitleTv2.visibility =
                    if (titleEn?.isNotBlank() == true && title?.isNotBlank() == true && title != titleEn) View.VISIBLE else View.GONE
                // Each line prefers its own language's title and falls back to the other, so one
                // available title fills both lines.
                mBookTitleTv1.text = (if (!title.isNullOrBlank()) title else titleEn)
                    ?.let { com.bumptech.glide.e.k(it).trim().toString() }
                mBookTitleTv2.text = (if (!titleEn.isNullOrBlank()) titleEn else title)
                    ?.let { com.bumptech.glide.e.k(it).trim().toString() }
                val mBookAuthorTv = helper.getView<TextView>(R.id.mBookAuthorTv)
                // The Chinese author wins when non-blank. Otherwise a non-null English author is
                // used, even if it is blank.
                mBookAuthorTv.text = when {
                    !author.isNullOrBlank() -> author.trim()
                    author2 != null -> author2.trim()
                    else -> null
                }
                val mBookCoverIv = helper.getView<ImageView>(R.id.mBookCoverIv)
                // A remote cover is loaded only for the book type. Other types get a fixed sample
                // image.
                if (BookReadUserInfoListener.currentBook.type() == PaxFileType.BOOK.requestType) {
                    mBookCoverIv.loadImage(R.mipmap.ic_book_cover, coverUrl)
                } else {
                    mBookCoverIv.setImageResource(R.drawable.ic_sample)
                }
            }

            ViewType.BOOK_INTRODUCTION -> {
                // Null data becomes the string "null" here, which is why the container also hides
                // on that value.
                val introduction = item?.data.toString()
                helper.getView<View>(R.id.mIntroContainer).setGoneIf(introduction.isBlank() || introduction == "null")
                val mHeaderTv = helper.getView<TextView>(R.id.mHeaderTv)
                if (introduction.isBlank()) {
                    mHeaderTv.setGoneIf(true)
                } else {
                    mHeaderTv.text = introduction
                }
            }

            ViewType.BOOK_DATA -> {
                val data = item?.data as? Map<String, String?>
                // Missing fields become empty strings, so the views show nothing instead of
                // "null".
                val clickCount = data?.get("click_count") ?: ""
                val wordCount = data?.get("word_num_pretty") ?: ""
                val lengthType = data?.get("long") ?: ""
                val difficulty = data?.get("difficulty") ?: ""
                // The whole statistics block hides only when the data is not a map at all.
                helper.getView<View>(R.id.mExtraInfoLayout).setGoneIf(data == null)
                // In Chinese a count of "120" becomes "120 人"; in other languages it stays "120".
                helper.getView<TextView>(R.id.mClickCountTv).text = clickCount + if (LanguageUtils.isChinese()) " 人" else ""
                helper.getView<TextView>(R.id.mWordCountTv).text = wordCount
                helper.getView<TextView>(R.id.mLengthTypeTv).text = lengthType
                helper.getView<View>(R.id.mDifficultyLayout)
                    .setGoneIf(difficulty.isBlank())
                helper.getView<TextView>(R.id.mRankTv).text = difficulty
            }

            ViewType.COMMENTS -> {
                // Non-list data gives an empty list. The copy is the full comment list that is
                // later handed to the list dialog and the input callback.
                val comments = CopyOnWriteArrayList(item?.data as? List<CommentEntity> ?: emptyList())
                // This holder lets the click listener, CommentListUpdater and
                // BookCommentInputCallback all see the same inner adapter instance.
                val commentAdapter: Ref.ObjectRef<BookCommentListAdapter?> = Ref.ObjectRef()
                helper.getView<RecyclerView>(R.id.mCommentRv).apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context)
                    val bookCommentAdapter = BookCommentListAdapter(
                        if (comments.size >= MAX_COMMENT_NUM) {
                            CopyOnWriteArrayList(comments.subList(0, MAX_COMMENT_NUM))
                        } else {
                            CopyOnWriteArrayList(comments)
                        }
                    )
                    commentAdapter.element = bookCommentAdapter
                    // Returning true consumes the long press, so no click follows it.
                    bookCommentAdapter.setOnItemLongClickListener { _, _, position ->
                        DiscoverTagController.showCopyMenu(mContext, bookCommentAdapter.data[position].content)
                        true
                    }
                    adapter = bookCommentAdapter
                }
                helper.getView<TextView>(R.id.mCheckCommentTv).apply {
                    // The label depends only on whether this row's data had any comments.
                    text = if (comments.isEmpty()) {
                        com.bumptech.glide.e.h("写短评", "Comment")
                    } else {
                        com.bumptech.glide.e.h("全部短评", "All comments")
                    }
                    setOnClickListener {
                        val adapter = commentAdapter.element
                        // This checks the inner adapter rather than the captured list, so it uses
                        // whatever that adapter currently holds at click time.
                        if (adapter != null && adapter.data.isNotEmpty()) {
                            CommentInputDialog.showCommentList(
                                mContext,
                                BookReadUserInfoListener.currentBook.id(),
                                PaxFileType.BOOK.requestType,
                                BookReadUserInfoListener.currentBook.title(),
                                comments,
                                CommentListUpdater(commentAdapter, 1)
                            )
                        } else {
                            CommentInputDialog.showCommentInput(
                                context,
                                "",
                                context.getString(R.string.write_book_comment),
                                BookCommentInputCallback(this, comments, commentAdapter, this@BookPreviewAdapter),
                                false
                            )
                        }
                    }
                }
            }

            ViewType.CONTENT -> {
                // Null data and blank text both show as empty rather than as "null".
                helper.getView<TextView>(R.id.mContentTv).text =
                    item?.data.toString().takeIf { it.isNotBlank() && it != "null" } ?: ""
                // What the twin read/bookread/BookPreviewActivity adds: the reading typeface and
                // size, and a tapped word looked up.
                helper.getView<GetWordTextView>(R.id.mContentTv).apply {
                    typeface = ReadAppearanceConfig.getTypeface(null)
                    textSize = ReadAppearanceConfig.fontSize.toFloat()
                    // The cast assumes the row is hosted in a PaxBaseActivity.
                    setOnWordClickListener { word, _, _ -> DictionaryNavigator.lookUpWord(context as PaxBaseActivity, word) }
                }
            }
        }
    }


    /**
     * These values are the item types that data rows must carry, and each must match a
     * registration in init.
     */
    object ViewType {

        const val TITLE = 1

        const val BOOK_DATA = 2

        const val BOOK_INTRODUCTION = 3

        const val COMMENTS = 4

        const val CONTENT = 5
    }

    /**
     * Each item type is mapped to its row layout here, so a new row type needs both a ViewType
     * value and an entry here.
     */
    init {
        addItemType(ViewType.TITLE, R.layout.item_book_preview_title)
        addItemType(ViewType.BOOK_DATA, R.layout.item_book_preview_data)
        addItemType(ViewType.BOOK_INTRODUCTION, R.layout.item_book_preview_introduction)
        addItemType(ViewType.COMMENTS, R.layout.item_book_preview_comments)
        addItemType(ViewType.CONTENT, R.layout.item_book_preview_content)
    }

    companion object {
        /**
         * This caps the number of comments shown inline in the comments row.
         */
        private const val MAX_COMMENT_NUM = 3

        /** A comment pressed long offers its copy menu. */
        fun onCommentLongClick(adapter: BookPreviewAdapter, commentAdapter: BookCommentListAdapter, position: Int) =
            DiscoverTagController.instance.showCopyMenu(adapter.mContext, commentAdapter.data[position].content)
    }
}
