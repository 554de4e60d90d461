package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.PaxBaseFragment

/**
 * A page of the Discover tab's pager (DiscoverMainFragment.subFragments): a list loaded a page at
 * a time, page counting from 0. tagName is the page's tag and index its place in the pager.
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

    /** Shows the list again from page 0. */
    override fun refresh() {
        page = 0
        loadData()
    }
}
