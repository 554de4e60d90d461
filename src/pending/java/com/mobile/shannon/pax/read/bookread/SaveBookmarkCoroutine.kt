package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.aigc.LambdaFunctionDispatcher
import com.mobile.shannon.pax.controllers.BookRepository

/**
 * Sent through requestForFreeGrammar with actionType "bookmark"; index and translation are always
 * null. Offsets are relative to the part.
 */
suspend fun saveBookmark(
    sentence: String,
    startIndex: Int,
    endIndex: Int
) {
    // 保存书签
    val id = CurrentBook.id()
    val type = CurrentBook.type()
    val title = CurrentBook.title()
    val callback = LambdaFunctionDispatcher(24)

    BookRepository.requestForFreeGrammar(
        id = id,
        type = type,
        index = null,
        sentence = sentence,
        translation = null,
        start = startIndex,
        end = endIndex,
        title = title,
        actionType = "bookmark",
        callback = callback
    )
}
