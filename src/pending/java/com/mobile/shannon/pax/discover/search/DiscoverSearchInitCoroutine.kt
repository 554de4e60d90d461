package com.mobile.shannon.pax.discover.search

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.PagedServiceProvider

/**
 * Init search.
 */
internal suspend fun DiscoverSearchFragment.initSearch() {
    // The filter label goes back to "All" each time a search starts.
    binding.filterTv.text = "All"
    PagedServiceProvider.requestAigcSummary(keyword, CaseDispatcher(9, this))
}
