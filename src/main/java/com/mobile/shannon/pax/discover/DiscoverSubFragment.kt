package com.mobile.shannon.pax.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R

/**
 * A page of the Discover tab's pager (DiscoverMainFragment.subFragments): a list loaded a page at
 * a time, page counting from 0. tagName is the page's tag and index its place in the pager.
 * Unless a page says otherwise, it is a pull-to-refresh list whose first page loads once shown.
 */
abstract class DiscoverSubFragment : PaxBaseFragment() {
    var page = 0
    val pageSize = 10
    var tagName = ""
    var index = 0
    var isLoaded = false

    abstract fun getFragmentTag(): String

    /** Loads page `page` and shows it after what is shown. */
    abstract fun loadData()

    override fun getLayoutId() = R.layout.fragment_discover_multi_type

    override fun initData() {
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mContentList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener { refresh() }
        // A page built again keeps nothing of the list it had.
        page = 0
        loadData()
        isLoaded = true
    }

    /** Shows the list again from page 0. */
    override fun refresh() {
        page = 0
        loadData()
    }
}
