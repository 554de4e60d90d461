/*
 * Shows one tag's feed as a paged list. Each load runs DiscoverMultiTypeLoadSuspend, and its
 * answer comes back through onPageLoaded. While multiAdapter is null, the next answer builds a new
 * adapter; otherwise the answer is appended. So initView and refresh clear it first, and the
 * page-0 answer then replaces the rows.
 */
package com.mobile.shannon.pax.discover

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch

/** One tag's feed (argument "category"), a page of pageSize items at a time, more as it scrolls. */
class DiscoverMultiTypeFragment : DiscoverSubFragment() {

    val category: String get() = arguments?.getString("category") ?: ""
    val pageIndex: Int get() = page
    var multiAdapter: DiscoverMultipleItemAdapter? = null

    override fun getFragmentTag() = category

    override fun initData() {
        tagName = category
    }

    override fun initView() {
        multiAdapter = null
        super.initView()
    }

    override fun loadData() {
        launch { DiscoverMultiTypeLoadSuspend(this@DiscoverMultiTypeFragment)() }
    }

    override fun refresh() {
        // Cleared before super.refresh resets page and loads, so the old rows are replaced rather
        // than extended.
        multiAdapter = null
        super.refresh()
    }

    /** A page of the feed has come (aigc/CaseDispatcher's case 6). */
    fun onPageLoaded(it: DiscoverInformationFlowResponse) {
        // Counted before the view check, so a page whose answer arrives after the view is gone is
        // still skipped.
        page++
        val nodes = it.nodes
        // Nodes of itemType -1 never become rows; a null nodes list gives an empty page.
        val items = nodes.orEmpty().filterTo(ArrayList<DiscoverItem>()) { node -> node.itemType != -1 }
        val contentList = view?.findViewById<RecyclerView>(R.id.mContentList) ?: return
        val adapter = multiAdapter
        if (adapter == null) {
            multiAdapter = DiscoverMultipleItemAdapter(items, this@DiscoverMultiTypeFragment).apply {
                setOnLoadMoreListener({ loadData() }, contentList)
                setOnItemClickListener { _, _, position -> ReadHelper.openReadableFile(requireActivity(), data[position].metadata) }
            }
            contentList.adapter = multiAdapter
        } else {
            adapter.data += items
            adapter.notifyDataSetChanged()
        }
        // An empty or null answer ends load-more, so scrolling asks for no further page.
        multiAdapter!!.apply {
            loadMoreComplete()
            if (nodes.isNullOrEmpty()) loadMoreEnd(true)
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
    }

    companion object {
        fun newInstance(category: String) = DiscoverMultiTypeFragment().apply {
            arguments = Bundle().apply { putString("category", category) }
            // Set here as well as in initData, so tagName holds the category from creation on.
            tagName = category
        }
    }
}
