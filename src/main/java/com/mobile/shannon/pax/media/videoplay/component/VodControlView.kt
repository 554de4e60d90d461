package com.mobile.shannon.pax.media.videoplay.component

import android.widget.SeekBar
import android.widget.VideoView
import com.mobile.shannon.pax.media.videoplay.VideoPlayWithSubtitleActivity

/** PaxActionLambda's case 13 names the screen's VideoView so. */
typealias PaxVideoView = VideoView

/**
 * The video screen's controls as PaxActionLambda's case 13 drives them: the progress bar under the
 * player, and a wrapper that seeks, sizes the bar and fades the overlay out.
 */
class VodControlView(private val activity: VideoPlayWithSubtitleActivity) {
    var isDragging = false

    val mVideoProgress: SeekBar? get() = activity.binding.seekBar

    val controlWrapper: ControlWrapper? = ControlWrapper()

    inner class ControlWrapper {
        fun seekTo(position: Long) = activity.binding.videoView.seekTo(position.toInt())

        fun startProgress() {
            mVideoProgress?.max = activity.binding.videoView.duration
        }

        fun startFadeOut() = activity.setOverlayVisible(false)
    }
}
