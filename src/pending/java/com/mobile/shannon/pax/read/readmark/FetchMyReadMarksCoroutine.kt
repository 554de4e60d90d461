package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * markType is passed as position; kind 3 replaces the shown list.
 */
suspend fun ReadMarkFragment.fetchMyReadMarksCoroutine() {
    BookRepository.requestReadUpload(
        readId, readType, "my", position = markType,
        callback = ReadMarkCallback(this, 3)
    )
}
