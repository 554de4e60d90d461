/*
 * Invoking it calls fetchDiscoverFeed on the aliased ServiceController with a
 * DiscoverMainUpdateCallback tagged 4.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.ServiceController as PagedServiceProvider

class DiscoverRankLoadSuspend(private val fragment: DiscoverMainFragment)
{
    suspend operator fun invoke()
    {
        PagedServiceProvider.fetchDiscoverFeed(DiscoverMainUpdateCallback(fragment, 4))
    }
}
