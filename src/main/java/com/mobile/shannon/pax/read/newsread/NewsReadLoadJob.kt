package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.CacheController

internal suspend fun NewsReadActivity.newsReadLoadJob() {
    // Loads cached news read for this book and chapter; results go to callback 4.
    CacheController.loadNewsRead(bookId, chapterId, NewsReadCallback(this, 4))
}
