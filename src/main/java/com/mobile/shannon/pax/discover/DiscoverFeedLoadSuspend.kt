/*
 * Invoking it passes the fragment to AigcController.refreshWordCount inside a
 * DiscoverMainUpdateCallback tagged 2.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.AigcController

class DiscoverFeedLoadSuspend(private val fragment: DiscoverMainFragment)
{
    suspend operator fun invoke()
    {
        AigcController.refreshWordCount(DiscoverMainUpdateCallback(fragment, 2))
    }
}
