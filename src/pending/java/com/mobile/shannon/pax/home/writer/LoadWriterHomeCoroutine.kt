package com.mobile.shannon.pax.home.writer

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.AigcController

suspend fun WriterHomeAdapter.loadWriterHome() {
    // Fetches case 2; the CaseDispatcher is bound to this adapter.
    AigcController.fetchByCase(2, CaseDispatcher(16, this))
}
