/*
 * Serves as a shared SeekBar listener whose mode chooses the target. Mode 0 seeks the audio
 * fragment's player on release, mode 1 does the same for ListeningActivity, and any other mode
 * drives a slide captcha. For the fragment and the activity only onStopTrackingTouch acts. The
 * captcha uses all three callbacks: onStartTrackingTouch sets isTouchStarted, so the next progress
 * change decides whether the drag may start.
 */
package com.mobile.shannon.pax.media.audioplay

import android.view.View
import android.widget.SeekBar
import com.mobile.shannon.pax.study.examination.listening.ListeningActivity
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.widget.captcha.Captcha

/** Listener for the SeekBar. */
class SubtitleSeekBarListener(
  val mode: Int, // 0=AudioPlayWithSubtitleFragment, 1=ListeningActivity, other=Captcha
  val target: Any
) : SeekBar.OnSeekBarChangeListener {
  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    when (mode) {
      0 -> {}
      1 -> {}
      else -> {
        val captcha = target as Captcha
        if (captcha.isTouchStarted) {
          captcha.isTouchStarted = false
          // A first change above 10 disables dragging, so a touch that lands far along the bar
          // cannot start a drag. Otherwise the block resets to x 0 and timing starts.
          if (progress > 10) {
            captcha.isDragEnabled = false
          } else {
            captcha.isDragEnabled = true
            captcha.hintView.visibility = View.GONE
            val verifyView = captcha.verifyView
            verifyView.startTime = System.currentTimeMillis()
            verifyView.state = 1
            verifyView.position!!.x = (0 / 100.0f * (verifyView.width - verifyView.blockSize)).toInt()
            verifyView.invalidate()
          }
        }
        if (captcha.isDragEnabled) {
          val verifyView = captcha.verifyView
          verifyView.state = 2
          // Maps progress 0 to 100 onto x across width minus blockSize. For example, width 300,
          // blockSize 60 and progress 50 give x 120.
          verifyView.position!!.x = (progress / 100.0f * (verifyView.width - verifyView.blockSize)).toInt()
          verifyView.invalidate()
        } else {
          // While dragging is disabled, the bar snaps back to 0.
          seekBar?.progress = 0
        }
      }
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
    when (mode) {
      0 -> {}
      1 -> {}
      else -> {
        val captcha = target as Captcha
        captcha.isTouchStarted = true
      }
    }
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
    when (mode) {
      0 -> {
        val bar = seekBar!!
        val fragment = target as AudioPlayWithSubtitleFragment
        fragment.isTouching = false
        // Progress goes straight to seekTo as milliseconds, so the bar's scale must match the
        // player's duration.
        fragment.mediaPlayer?.seekTo(bar.progress)
        fragment.binding.readHeader.tvStartTime.text = DateTimeUtils.formatDuration(bar.progress.toLong())
        fragment.updateSubtitlePosition(bar.progress)
      }
      1 -> {
        val bar = seekBar!!
        val listeningActivity = target as ListeningActivity
        listeningActivity.isTouching = false
        listeningActivity.mediaPlayer?.seekTo(bar.progress)
        listeningActivity.binding.playerLayout.currentTimeTv.text = DateTimeUtils.formatDuration(bar.progress.toLong())
      }
      else -> {
        val captcha = target as Captcha
        // Only a drag that was allowed is verified on release.
        if (captcha.isDragEnabled) {
          captcha.verifyView.verify()
        }
      }
    }
  }
}
