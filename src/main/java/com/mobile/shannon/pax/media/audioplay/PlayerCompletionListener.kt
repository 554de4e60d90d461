package com.mobile.shannon.pax.media.audioplay

import android.media.MediaPlayer

/** Mode 0: the audio fragment's player reached the end: the button shows play again. */
class PlayerCompletionListener(val mode: Int, val fragment: AudioPlayWithSubtitleFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        fragment.binding.readHeader.ivPlayPause.isSelected = false
    }
}
