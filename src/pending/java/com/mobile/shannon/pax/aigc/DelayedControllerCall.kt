package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.AigcController

private suspend fun refreshAigcController() {
    // Suspends until AigcController.refresh returns, so it can only be called from a coroutine.
    AigcController.refresh(3, null)
}
