package com.mobile.shannon.pax.media.audioplay

import kotlinx.coroutines.delay
import ui.extensions.setGoneIf

/** Clears the seeking flag after a delay and hides the play hint. */
class ResetSeekFlagCoroutine(private val fragment: AudioPlayWithSubtitleFragment) {
  suspend fun run() {
    // isSeeking stays set for seekResetDelay, so progress ticks skip updates until then.
    delay(fragment.seekResetDelay)
    fragment.isSeeking = false
    fragment.binding.readHeader.flPlayHint.setGoneIf(true)
  }
}
