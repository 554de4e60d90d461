package com.mobile.shannon.pax.home.writer

import com.mobile.shannon.pax.controllers.AigcController

/**
 * Fetches case 3 with no callback. WriterHomeFragment calls it on every resume.
 */
suspend fun prefetchAigc() {
    AigcController.fetchByCase(3, null)
}
