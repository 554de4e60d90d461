/*
 * After revealDelay elapses, unlocks the controls and sets the top bar gone.
 */
package com.mobile.shannon.pax.media.videoplay

import kotlinx.coroutines.delay
import ui.extensions.setGoneIf

internal suspend fun VideoPlayWithSubtitleActivity.revealViewAfterDelay() {
    delay(revealDelay)
    controlsLocked = false
    binding.topBar.setGoneIf(true)
}
