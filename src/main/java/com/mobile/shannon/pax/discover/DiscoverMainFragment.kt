package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import slidingpane.SlidingPaneState

/** Tab 0 of the main screen: Discover. */
class DiscoverMainFragment : PaxBaseFragment() {

    /** State of the page's collapsing header; the main screen shows the collapsed tab icon for COLLAPSED. */
    var slidingPaneState = SlidingPaneState.IDLE

    override fun getLayoutId() = R.layout.fragment_discover_main

    override fun initData() {
    }

    override fun initView() {
    }
}
