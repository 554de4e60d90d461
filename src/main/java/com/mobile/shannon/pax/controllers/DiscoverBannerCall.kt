/*
 * Calls PaxUtils.prepare and then fetches the discover banner from the shared service, so prepare
 * always runs before the request.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import app.util2.PaxUtils
import com.mobile.shannon.pax.controllers.ServiceController as PagedServiceProvider

suspend fun discoverBannerCall(): DiscoverBannerResponse {
    PaxUtils.prepare()
    return PagedServiceProvider.service.getBannerWithVersion()
}
