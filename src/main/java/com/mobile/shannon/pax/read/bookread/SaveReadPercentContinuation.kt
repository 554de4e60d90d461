/*
 * Fetches the remote config value keyed "<id>_read_percent" and passes it to onSuccess. It uses
 * the current book when bookId is null or blank.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.UserSession

suspend fun saveReadPercent(bookId: String?, onSuccess: ((Any?) -> Unit)?) {
    val saveBook = if (!bookId.isNullOrBlank()) bookId else BookReadUserInfoListener.currentBook.id()
    UserSession.requestRemoteConfig("${saveBook}_read_percent") {
        onSuccess?.invoke(it)
    }
}
