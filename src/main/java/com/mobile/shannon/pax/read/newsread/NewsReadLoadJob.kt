package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.CacheController

internal suspend fun NewsReadActivity.newsReadLoadJob() {
    // Loads the copy of this text kept on the device; it goes to callback 4.
    CacheController.loadNewsRead(bookId, chapterId, NewsReadCallback(this, 4))
}
