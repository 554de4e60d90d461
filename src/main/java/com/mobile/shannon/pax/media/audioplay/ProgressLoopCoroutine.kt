/*
 * Runs one tick of the progress loop. It syncs the subtitle position, the progress bar and the
 * elapsed-time label with the player, then waits progressInterval and calls startProgressLoop for
 * the next tick.
 */
package com.mobile.shannon.pax.media.audioplay

import android.util.Log
import com.mobile.shannon.pax.util.DateTimeUtils
import kotlinx.coroutines.delay

/** Updates the playback progress, then restarts the loop after progressInterval. */
class ProgressLoopCoroutine(private val fragment: AudioPlayWithSubtitleFragment) {
  suspend fun run() {
    try {
      fragment.mediaPlayer?.let {
        // Nothing is updated while playback is paused or while isSeeking is set.
        if (it.isPlaying && !fragment.isSeeking) {
          fragment.updateSubtitlePosition(it.currentPosition)
          fragment.binding.readHeader.pbPlayProgress.progress = it.currentPosition
          fragment.binding.readHeader.tvStartTime.text = DateTimeUtils.formatDuration(it.currentPosition.toLong())
        }
      }
      if (fragment.isTouching) {
        fragment.binding.readHeader.ivPlayPause.isSelected = false
      }
    } catch (t: Throwable) {
      // Errors are logged and swallowed, so the loop still reschedules below.
      Log.e("pitaya", "AudioPlayWithSubtitleActivity coreLoop error")
    }
    delay(fragment.progressInterval)
    fragment.startProgressLoop()
  }
}
