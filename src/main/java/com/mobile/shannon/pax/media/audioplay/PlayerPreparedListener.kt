package com.mobile.shannon.pax.media.audioplay

import android.media.MediaPlayer
import com.mobile.shannon.pax.util.DateTimeUtils

/** Mode 0: the audio fragment's player is ready: the bar takes its length, and it plays at the chosen speed. */
class PlayerPreparedListener(val player: MediaPlayer, val fragment: AudioPlayWithSubtitleFragment, val mode: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val header = fragment.binding.readHeader
        header.pbPlayProgress.max = player.duration
        header.tvEndTime.text = DateTimeUtils.formatDuration(player.duration.toLong())
        player.start()
        fragment.applySpeed(player)
        header.ivPlayPause.isSelected = true
    }
}
