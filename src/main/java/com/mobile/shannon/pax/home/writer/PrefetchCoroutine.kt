package com.mobile.shannon.pax.home.writer

import com.mobile.shannon.pax.controllers.AigcController

/**
 * Refreshes the word count with no callback. WriterHomeFragment calls it on every resume.
 */
suspend fun prefetchAigc() {
    AigcController.refreshWordCount()
}
