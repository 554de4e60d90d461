package com.mobile.shannon.pax.home.writer

import app.dispatch.ActionDispatcher
import cn.bingoogolapple.bgabanner.BGABanner
import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.controllers.ServiceController

suspend fun WriterHomeAdapter.loadBanner(banner: BGABanner) {
    // The request builder and the callback both hold this banner, so the response fills this
    // banner.
    ServiceController.sendRequest(ActionDispatcher(18, banner), PaxCallback(18, banner, this))
}
