/*
 * Requests read info for the current part as an "audio" item, and handler mode 1 then stores it
 * and shows the collect and share counts.
 */
package com.mobile.shannon.pax.media.audioplay

import com.mobile.shannon.pax.controllers.BookRepository

/** Fetches the read info of the current audio. */
class LoadSubtitlesCoroutine(private val fragment: AudioPlayWithSubtitleFragment) {
  suspend fun run() {
    // Any other host activity, including a null one, does nothing.
    when (fragment.activity) {
      is AudioPlayWithSubtitleActivity -> {
        val paxDocId = fragment.currentPart().id.toString()
        BookRepository.requestNewsRead(
          "audio", paxDocId, onSuccess = SubtitleResultHandler(fragment, 1)
        )
      }
      else -> {
      }
    }
  }
}
