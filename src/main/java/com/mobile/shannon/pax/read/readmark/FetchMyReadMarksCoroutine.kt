package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * The user's marks of markType on the text; kind 3 replaces the shown list.
 */
suspend fun ReadMarkFragment.fetchMyReadMarksCoroutine() {
    BookRepository.requestReadUpload(
        readId, readType, "my", type = markType,
        completion = ReadMarkCallback(this, 3)
    )
}
