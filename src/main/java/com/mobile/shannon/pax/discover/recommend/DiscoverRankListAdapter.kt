package com.mobile.shannon.pax.discover.recommend

/** A rank node's lists side by side: the built DiscoverRankPagerAdapter. */
typealias DiscoverRankListAdapter = DiscoverRankPagerAdapter
