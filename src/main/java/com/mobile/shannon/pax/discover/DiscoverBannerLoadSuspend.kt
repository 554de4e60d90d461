/*
 * Invoking it passes the fragment to AigcController.refreshWordCount inside a
 * DiscoverMainUpdateCallback tagged 1.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.AigcController

class DiscoverBannerLoadSuspend(private val fragment: DiscoverMainFragment)
{
    suspend operator fun invoke()
    {
        AigcController.refreshWordCount(DiscoverMainUpdateCallback(fragment, 1))
    }
}
