/*
 * Asks WorkDocManager to add the current part's id and title as an audio collection item, and
 * SubtitleResultHandler mode 3 then marks it as collected.
 */
package com.mobile.shannon.pax.media.audioplay

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.PaxFileType

/** Adds the current audio to the user's collection. */
class DownloadAudioCoroutine(private val fragment: AudioPlayWithSubtitleFragment) {
  suspend fun run() {
    WorkDocManager.addCollectionWithSync(
      PaxFileType.AUDIO.requestType, fragment.currentPart().id, fragment.currentPart().title, SubtitleResultHandler(fragment, 3)
    )
  }
}
