/*
 * Sets the search fragment's filter label to "All", then asks ServiceController for a result for
 * the current keyword, passing a CaseDispatcher built from this fragment.
 */
package com.mobile.shannon.pax.discover.search

import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.aigc.CaseDispatcher

/**
 * Init search.
 */
internal suspend fun DiscoverSearchFragment.initSearch() {
    view?.findViewById<TextView>(R.id.mFilterTv)?.text = "All"
    ServiceController.fetchAigcResult(keyword, CaseDispatcher(9, this))
}
