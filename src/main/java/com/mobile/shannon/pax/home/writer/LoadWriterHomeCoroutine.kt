package com.mobile.shannon.pax.home.writer

import com.mobile.shannon.pax.controllers.AigcController

suspend fun WriterHomeAdapter.loadWriterHome() {
    // Fetches the word count; the callback is bound to this adapter.
    AigcController.refreshWordCount {
                availableWordCountView?.text =
                    com.bumptech.glide.e.n(it.availableCount)
    }
}
