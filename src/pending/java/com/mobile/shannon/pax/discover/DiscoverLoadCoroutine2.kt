package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.PagedServiceProvider

/**
 * Results reach the fragment through the callback; nothing is returned here.
 */
suspend fun loadDefaultItems(fragment: DiscoverMainFragment) {
    PagedServiceProvider.fetchDefault(DiscoverFetchCallback(fragment, 0))
}
