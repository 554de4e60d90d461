package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import app.util2.PaxUtils

/**
 * Runs PaxUtils.prepare() before every banner request.
 */
suspend fun discoverBannerCall(): DiscoverBannerResponse {
    PaxUtils.prepare()
    return PagedServiceProvider.service.getBannerWithVersion()
}
