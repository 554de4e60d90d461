/*
 * Starts a fetch through ServiceController, passing a DiscoverMainUpdateCallback built with the
 * fragment and 0.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.ServiceController as PagedServiceProvider

suspend fun loadDefaultItems(fragment: DiscoverMainFragment) {
    PagedServiceProvider.fetchInfo(DiscoverMainUpdateCallback(fragment, 0))
}
