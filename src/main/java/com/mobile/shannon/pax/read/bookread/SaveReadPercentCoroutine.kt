/*
 * Stores percent as text under the current book's id plus _read_percent, so id 42 and 37 give key
 * 42_read_percent with value 37.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.UserSession

class SaveReadPercentCoroutine(private val percent: Int) {
    suspend fun run() {
        val key = "${BookReadUserInfoListener.currentBook.id()}_read_percent"
        UserSession.changeCredential(key, percent.toString())
    }
}
