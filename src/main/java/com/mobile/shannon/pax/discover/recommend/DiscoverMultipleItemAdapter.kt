package com.mobile.shannon.pax.discover.recommend

/** The Discover feed's adapter: the built discover/DiscoverMultipleItemAdapter. */
typealias DiscoverMultipleItemAdapter = com.mobile.shannon.pax.discover.DiscoverMultipleItemAdapter
