package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * Wraps one book request; firstInit goes to ReadBookCallback, which handles the response.
 */
internal class LoadReadMarksCoroutine(private val fragment: ReadMarkFragment, private val firstInit: Boolean) {

    suspend operator fun invoke() {
        val readId = fragment.readId
        val readType = fragment.readType
        val firstInit = firstInit
        val cb = ReadBookCallback(firstInit, fragment)

        BookRepository.requestBookById(readId, readType, cb)
    }

}
