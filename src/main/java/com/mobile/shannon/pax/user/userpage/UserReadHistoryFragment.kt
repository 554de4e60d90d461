package com.mobile.shannon.pax.user.userpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

/**
 * What user "uid" read, newest first: a tap opens it, and on one's own page a long press deletes it
 * from the history.
 */
class UserReadHistoryFragment : UserPageListFragment<DiscoverItem>() {

    override val emptyText = R.string.no_read_history

    override fun createAdapter(): BaseQuickAdapter<DiscoverItem, BaseViewHolder> {
        val adapter = object : BaseQuickAdapter<DiscoverItem, BaseViewHolder>(R.layout.item_system_notification, arrayListOf()) {
            override fun convert(helper: BaseViewHolder, item: DiscoverItem) {
                helper.setText(R.id.mTitleTv, item.metadata?.title())
                helper.setText(R.id.mContentTv, item.type)
            }
        }
        val listener = ReadHistoryItemListener(this, adapter.data as ArrayList<DiscoverItem>)
        adapter.setOnItemClickListener(listener)
        if (userId == UserSession.currentUserId()) adapter.setOnItemLongClickListener(listener)
        return adapter
    }

    override suspend fun loadPage() = loadReadHistory(this)

    /** An entry deleted on the server leaves the list. */
    fun onDeleted(item: DiscoverItem) {
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
        showEmptyIfNone()
    }
}
