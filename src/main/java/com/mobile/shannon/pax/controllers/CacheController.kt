package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.read.ReadResponse

/**
 * Texts kept on the device: the article reader's copies, saved by BookRepository.saveReadResponse
 * each time a text is loaded.
 */
object CacheController {

    /** Hands callback the kept copy of the text readId (copies are kept by id alone, whatever readType); nothing when none is kept. */
    suspend fun loadNewsRead(readId: String?, @Suppress("UNUSED_PARAMETER") readType: String?, callback: (ReadResponse) -> Unit) {
        BookRepository.queryAllReads { reads -> reads.firstOrNull { it.localId == readId }?.let(callback) }
    }
}
