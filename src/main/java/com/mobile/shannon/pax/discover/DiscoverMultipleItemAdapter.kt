package com.mobile.shannon.pax.discover

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.book.DiscoverBooksListAdapter
import com.mobile.shannon.pax.discover.quote.QuoteListAdapter
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverBookListItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverQuoteListItem
import com.mobile.shannon.pax.read.ReadHelper

/**
 * The rows of a discover feed: each item's title, under the kind of content it is; a book list and
 * a quote list show their books and quotes in a row under it, and a tapped one opens.
 */
class DiscoverMultipleItemAdapter(data: MutableList<DiscoverItem>) : BaseMultiItemQuickAdapter<DiscoverItem, BaseViewHolder>(data) {
    init {
        (DiscoverItem.BANNER..DiscoverItem.AUDIO).forEach {
            addItemType(it, if (it == DiscoverItem.BOOK_LIST || it == DiscoverItem.QUOTE_LIST) R.layout.item_discover_list else R.layout.item_discover_feed)
        }
    }

    override fun convert(helper: BaseViewHolder, item: DiscoverItem) {
        helper.getView<TextView>(R.id.mTypeTv).text = item.type
        helper.getView<TextView>(R.id.mTitleTv).text = item.metadata?.title()
        val row: BaseQuickAdapter<*, BaseViewHolder> = when (val metadata = item.metadata) {
            is DiscoverBookListItem -> DiscoverBooksListAdapter(R.layout.item_discover_books_list, metadata.data.orEmpty())
            is DiscoverQuoteListItem -> QuoteListAdapter(metadata.data.orEmpty())
            else -> return
        }
        row.setOnItemClickListener { _, _, position -> ReadHelper.openReadableFile(mContext, row.data[position]) }
        val list = helper.getView<RecyclerView>(R.id.mList)
        list.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        list.adapter = row
    }
}
