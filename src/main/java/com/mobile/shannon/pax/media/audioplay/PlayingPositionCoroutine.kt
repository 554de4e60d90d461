package com.mobile.shannon.pax.media.audioplay

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits until playback is running, then scrolls to the given position. */
class PlayingPositionCoroutine(private val fragment: AudioPlayWithSubtitleFragment, private val position: Int) {
  /**
   * Polls every 100 ms until playback runs, with no retry limit. Each retry is a new launch in the
   * fragment's scope, so cancelling that scope stops it.
   */
  suspend fun run() {
    if (fragment.mediaPlayer?.isPlaying == true) {
      fragment.scrollToPosition(position)
      return
    }
    delay(100)
    fragment.launch { run() }
  }
}
