/*
 * Suspends until AigcController.refreshWordCount finishes, and does nothing else.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.AigcController

internal suspend fun refreshAigcController() {
    AigcController.refreshWordCount()
}
