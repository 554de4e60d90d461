/*
 * Discover sub-page that lists ReadMark thoughts one page at a time. loadData asks BookRepository
 * for the current page and hands it onThoughtsLoaded as the callback. The first page builds the
 * adapter and wires load-more and item listeners, and later pages append to it. initView and
 * refresh drop the adapter, so the next page builds a fresh one. EventBus events either reload
 * from page 0 or patch the matching rows in place.
 */
package com.mobile.shannon.pax.discover.thought

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.R
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.discover.DiscoverSubFragment
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Discover thought subpage.
 */
class DiscoverThoughtFragment : DiscoverSubFragment() {

    /**
     * While this is null, the next loaded page creates a new adapter and sets it on the list.
     */
    var adapter: DiscoverThoughtAdapter? = null

    init {
        tagName = "DiscoverThoughtFragment"
    }

    /** Get fragment tag. */
    override fun getFragmentTag() = tagName

    /**
     * Load the current page of thoughts.
     */
    override fun loadData() {
        launch {
            // The bound reference delivers each result to this fragment's onThoughtsLoaded.
            BookRepository.getBookAigcPage(page, pageSize, this@DiscoverThoughtFragment::onThoughtsLoaded)
        }
    }

    override fun initView() {
        // The adapter is cleared before the base setup runs, so a page loaded afterwards starts a
        // new adapter rather than appending to the old one.
        adapter = null
        super.initView()
    }

    override fun refresh() {
        adapter = null
        super.refresh()
    }

    /** A page of thoughts has come (aigc/CaseDispatcher's case 11); an empty one ends the list. */
    fun onThoughtsLoaded(list: List<ReadMark>) {
        // The page counter advances even for an empty page, and even when the view is gone.
        page++
        val contentList = view?.findViewById<RecyclerView>(R.id.mContentList) ?: return
        val thoughtAdapter = adapter
        if (thoughtAdapter == null) {
            val newAdapter = DiscoverThoughtAdapter(R.layout.item_discover_thought, ArrayList(list))
            newAdapter.setOnLoadMoreListener({ loadData() }, contentList)
            // The same listener class is used for both clicks through its two constructors. Each
            // registration creates a separate instance.
            newAdapter.setOnItemClickListener(ThoughtItemListener(this, newAdapter))
            newAdapter.setOnItemLongClickListener(ThoughtItemListener(newAdapter, this))
            adapter = newAdapter
            contentList.adapter = newAdapter
        } else {
            // Later pages are appended to the existing data, followed by a full redraw.
            thoughtAdapter.data.addAll(list)
            thoughtAdapter.notifyDataSetChanged()
        }
        // The adapter is non-null here, because either it already existed or the branch above just
        // assigned it.
        adapter!!.apply {
            loadMoreComplete()
            // An empty page tells the adapter that there is no more to load.
            if (list.isEmpty()) loadMoreEnd(true)
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Handle [ReadMarkListUpdateEvent].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        // A null id means the whole list changed: the spinner is shown, the page resets to 0, the
        // rows are cleared and loading starts again.
        if (event.readMarkId == null) {
            view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = true
            page = 0
            adapter?.let {
                it.data.clear()
                // The adapter is given its own cleared list so the empty list is drawn before the
                // reload.
                it.setNewData(it.data)
            }
            loadData()
        } else {
            // Only fields the event carries overwrite the row, and null fields keep their current
            // values. Every row with a matching markId is updated and redrawn.
            adapter?.data?.forEachIndexed { index, readMark ->
                if (readMark.markId == event.readMarkId) {
                    event.isLike?.let { readMark.isLike = it }
                    event.likeCount?.let { readMark.likeCount = it }
                    event.replyCount?.let { readMark.replyCount = it }
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }
}
