package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.discover.recommend.DiscoverRankPagerAdapter
import com.mobile.shannon.pax.discover.recommend.GoodReadsListAdapter
import com.mobile.shannon.pax.discover.recommend.SetListAdapter
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverRankListItem
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverGoodReadsListItem
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverMultiListItem
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverTilingListItem
import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.common.framework.ui.widget.SpacingItemDecoration
import app.helper.AppHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.book.DiscoverBooksListAdapter
import com.mobile.shannon.pax.discover.quote.QuoteListAdapter
import com.mobile.shannon.pax.discover.recommend.CollectionLoadLambda
import com.mobile.shannon.pax.discover.recommend.WorkLoadLambda
import com.mobile.shannon.pax.discover.transcript.DiscoverTranscriptListAdapter
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListActivity
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverBookListItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverQuoteListItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverTranscriptListItem
import com.mobile.shannon.pax.entity.file.TranscriptSet
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The rows of a discover feed: each item's title, under the kind of content it is; a book list and
 * a quote list show their books and quotes in a row under it, a transcript list its shows, and a
 * tapped one opens; the my-works and collection rows load the user's files in scope (WorkLoadLambda,
 * CollectionLoadLambda), with the new-document and import buttons.
 */
class DiscoverMultipleItemAdapter(data: MutableList<DiscoverItem>, private val scope: CoroutineScope = MainScope()) : BaseMultiItemQuickAdapter<DiscoverItem, BaseViewHolder>(data) {
    /** The spacing of the file rows' items. */
    val decoration = SpacingItemDecoration(8)
    /** A next page was asked for and has not come yet (the older feed screen's load-more check). */
    val isLoading: Boolean get() = isLoadingMore

    init {
        (DiscoverItem.BANNER..DiscoverItem.RANK_LIST).forEach {
            addItemType(it, when (it) {
                DiscoverItem.BOOK_LIST, DiscoverItem.QUOTE_LIST, DiscoverItem.TRANSCRIPT_LIST, DiscoverItem.RANK_LIST -> R.layout.item_discover_list
                DiscoverItem.MY_WORKS -> R.layout.item_discover_my_works
                DiscoverItem.MY_COLLECTION -> R.layout.item_discover_my_collection
                else -> R.layout.item_discover_feed
            })
        }
    }

    /** A file of a row opens: a work in the writer, anything else as ReadHelper opens it. */
    fun onItemClick(adapter: PaxFileMultipleItemAdapter, position: Int) {
        val doc = adapter.data[position]
        if (doc.parent == PaxFolderType.WORK.id) ReadMarkNavigator.startWritingPage(mContext, doc.paxId, doc.parent, doc.metadata?.title())
        else ReadHelper.openDocument(mContext, doc)
    }

    companion object {
        /** A rank list of a rank row tapped: its whole set opens. */
        @JvmStatic
        fun onRankItemClick(adapter: DiscoverMultipleItemAdapter, rankAdapter: DiscoverRankPagerAdapter, position: Int) {
            val rank = rankAdapter.items?.getOrNull(position) ?: return
            AppHelper.startDiscoverCustomContent(adapter.mContext, "by_set_id", "", rank.id, rank.title, 0)
        }

        /** An item of a set row tapped: it opens as ReadHelper opens it. */
        @JvmStatic
        fun onSetItemClick(adapter: DiscoverMultipleItemAdapter, setAdapter: SetListAdapter, position: Int) =
            ReadHelper.openReadableFile(adapter.mContext, setAdapter.data[position].metadata)

        /** A good read of a row tapped: it opens as ReadHelper opens it. */
        @JvmStatic
        fun onGoodReadsItemClick(adapter: DiscoverMultipleItemAdapter, goodReadsAdapter: GoodReadsListAdapter, position: Int) =
            ReadHelper.openReadableFile(adapter.mContext, goodReadsAdapter.data[position])

        /** A tiled row's more tapped (snackbar/a_2's case 13): its whole set opens. */
        @JvmStatic
        fun onTilingItemClick(adapter: DiscoverMultipleItemAdapter, item: DiscoverTilingListItem) =
            AppHelper.startDiscoverCustomContent(adapter.mContext, "by_set_id", "", item.id, item.title, 0)

        /** A multi-item row's more tapped (snackbar/a_2's case 14): its whole set opens. */
        @JvmStatic
        fun onMultiItemClick(adapter: DiscoverMultipleItemAdapter, item: DiscoverMultiListItem) =
            AppHelper.startDiscoverCustomContent(adapter.mContext, "by_set_id", "", item.id, item.title, 0)

        /** A good-reads row's more tapped (snackbar/a_2's case 15): its whole set opens. */
        @JvmStatic
        fun onGoodReadsItemClick(adapter: DiscoverMultipleItemAdapter, item: DiscoverGoodReadsListItem) =
            AppHelper.startDiscoverCustomContent(adapter.mContext, "by_set_id", "", item.id, item.title, 0)

        /** A row's tag tapped (snackbar/a_2's case 12): the feed of that tag opens. */
        @JvmStatic
        fun bindTagText(tagView: TextView, adapter: DiscoverMultipleItemAdapter) =
            AppHelper.startDiscoverCustomContent(adapter.mContext, "by_tag", tagView.text.toString(), 0, tagView.text.toString(), 0)

        /** The context the adapter shows its rows in. */
        fun contextOf(adapter: DiscoverMultipleItemAdapter): Context = adapter.mContext
    }

    /** The collection row's import menu, into the collection. */
    fun onClickImport() = AppHelper.showImportDialog(mContext, PaxFolderType.COLLECTION.id)

    /** The my-works row's new document. */
    fun onClickAdd() = ReadMarkNavigator.startWritingPage(mContext, null, PaxFolderType.WORK.id)

    override fun convert(helper: BaseViewHolder, item: DiscoverItem) {
        helper.getView<TextView>(R.id.mTypeTv).text = item.type
        helper.getView<TextView>(R.id.mTitleTv).text = item.metadata?.title()
        when (item.itemType) {
            DiscoverItem.MY_WORKS -> scope.launch { WorkLoadLambda(helper, this@DiscoverMultipleItemAdapter)(this) }
            DiscoverItem.MY_COLLECTION -> scope.launch { CollectionLoadLambda(helper, this@DiscoverMultipleItemAdapter)(this) }
        }
        val rank = item.metadata
        if (rank is DiscoverRankListItem) {
            // A rank node: its lists side by side, three items each (DiscoverRankPagerAdapter).
            helper.getView<RecyclerView>(R.id.mList).apply {
                layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                adapter = DiscoverRankPagerAdapter(mContext, rank.data)
            }
            return
        }
        val row: BaseQuickAdapter<*, BaseViewHolder> = when (val metadata = item.metadata) {
            is DiscoverBookListItem -> DiscoverBooksListAdapter(R.layout.item_discover_books_list, metadata.data.orEmpty())
            is DiscoverQuoteListItem -> QuoteListAdapter(metadata.data.orEmpty())
            is DiscoverTranscriptListItem -> DiscoverTranscriptListAdapter(R.layout.item_discover_transcript_list, metadata.data.orEmpty()
                .map { TranscriptSet(it.id, 0, it.imageUrl, it.thumbnailUrl, it.authorEn, it.authorZh, it.titleEn, it.titleZh) }.toMutableList())
            else -> return
        }
        row.setOnItemClickListener { _, _, position ->
            // A show opens its seasons, as in the transcripts library.
            when (val tapped = row.data[position]) {
                is TranscriptSet -> mContext.startActivity(Intent(mContext, TranscriptSeasonListActivity::class.java).putExtra("TRANSCRIPT", tapped))
                else -> ReadHelper.openReadableFile(mContext, tapped)
            }
        }
        val list = helper.getView<RecyclerView>(R.id.mList)
        list.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        list.adapter = row
    }
}
