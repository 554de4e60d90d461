package com.mobile.shannon.pax.discover.search

import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.DiscoverSearchResponse

/**
 * Init search.
 */
internal suspend fun DiscoverSearchFragment.initSearch() {
    // The filter label goes back to "All" each time a search starts.
    view?.findViewById<TextView>(R.id.mFilterTv)?.text = "All"
    // aigc/CaseDispatcher's case 9, moved here: the answer replaces the results.
    ServiceController.fetchAigcResult(keyword) { onSearchResult(it as DiscoverSearchResponse) }
}
