/*
 * Requests the current part's AIGC detail by the id string, the language held in contentFlow and
 * the part id, and handler mode 2 then stores the subtitles and starts playback.
 */
package com.mobile.shannon.pax.media.audioplay

import com.mobile.shannon.pax.controllers.BookRepository

/** Fetches the subtitle list of the current audio post. */
class LoadSubtitleListCoroutine(private val fragment: AudioPlayWithSubtitleFragment) {
  suspend fun run() {
    val paxDocId = fragment.currentPart().id.toString()
    val currentLanguage = fragment.contentFlow.value
    val partId = fragment.currentPart().partId
    BookRepository.requestAigcDetail(
      paxDocId, currentLanguage, partId, SubtitleResultHandler(fragment, 2)
    )
  }
}
