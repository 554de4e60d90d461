package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

internal class LoadReadMarkDetailCoroutine(private val activity: ReadMarkDetailActivity) {

    suspend operator fun invoke() {
        val readId = activity.readIdLazy.value
        val readType = activity.markTypeLazy.value
        // Type 0 makes the callback read the response as a ReadMarkDetail and build the list.
        val cb = ReadMarkDetailCallback(activity, 0)

        BookRepository.requestBookPart(
            bookId = readId,
            type = readType,
            cb = cb
        )
    }

}
