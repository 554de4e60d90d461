/*
 * Saves a read mark's edited text and routes the response to a CollectionActionHandler.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.pax.collection.CollectionActionHandler
import com.mobile.shannon.pax.controllers.BookRepository

suspend fun Context.updateReadMarkStatus(markId: Int, text: String?, markType: String?) {
    // The handler receives the same context, type, id and text, so its response handling refers to
    // this mark.
    BookRepository.requestSpeech(markId, text, CollectionActionHandler(this@updateReadMarkStatus, markType, markId, text))
}
