/*
 * Suspends until AigcController.refreshWordCount returns; it does nothing else.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.AigcController

suspend fun refreshChoices() {
    AigcController.refreshWordCount()
}
