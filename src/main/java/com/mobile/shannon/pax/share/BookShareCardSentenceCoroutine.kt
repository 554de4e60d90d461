/*
 * Fetches a sentence from PitayaServiceProvider, and callback id 4 writes its English and Chinese
 * text into the card.
 */
package com.mobile.shannon.pax.share

import com.mobile.shannon.pax.controllers.PitayaServiceProvider

class BookShareCardSentenceCoroutine(private val thisInstance: BookShareCardActivity) {
    suspend fun execute() {
        PitayaServiceProvider.fetchChickenSoup(BookShareCardCallback(thisInstance, 4))
    }
}
