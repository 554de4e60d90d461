package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.AigcServiceProvider

class DiscoverFeedLoadSuspend(private val fragment: DiscoverMainFragment)
{
    suspend operator fun invoke()
    {
        // Sends the same request as the banner load; only tag 2 differs.
        AigcServiceProvider.fetchAigcBlock(2, DiscoverMainUpdateCallback(fragment, 2))
    }
}
