package com.mobile.shannon.pax.media.audioplay

import android.view.View
import kotlinx.coroutines.delay

/** Hides the playback speed container after a delay if it is still visible. */
class HideSpeedContainerCoroutine(private val fragment: AudioPlayWithSubtitleFragment) {
  suspend fun run() {
    // After 3 s the container is hidden, but only if it is still visible.
    delay(3000)
    fragment.binding.readHeader.mSpeedContainer.apply {
      if (visibility == View.VISIBLE) {
        fragment.setSpeedContainerVisible(false)
      }
    }
  }
}
