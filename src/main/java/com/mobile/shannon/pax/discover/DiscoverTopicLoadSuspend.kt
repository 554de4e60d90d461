/*
 * Invoking it calls sendRequest on the aliased ServiceController with null and a
 * DiscoverMainUpdateCallback tagged 3.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.ServiceController as PagedServiceProvider

class DiscoverTopicLoadSuspend(private val fragment: DiscoverMainFragment)
{
    suspend operator fun invoke()
    {
        PagedServiceProvider.sendRequest(null, DiscoverMainUpdateCallback(fragment, 3))
    }
}
