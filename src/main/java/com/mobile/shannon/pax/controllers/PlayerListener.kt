package com.mobile.shannon.pax.controllers

import android.media.MediaPlayer
import android.media.PlaybackParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Plays the audio file it is given (a download of playAudioCoroutine, or a cached one) on
 * AudioCacheManager's player, on the main thread, at playSpeed: onPlayStart once it plays,
 * onPlayEnd at its end. localPath and source are kept as the callers give them.
 */
class PlayerListener(
    val localPath: String?,
    val playSpeed: Float?,
    val source: String?,
    val prepareAsync: Boolean,
    val onPlayStart: () -> Unit,
    val onPlayEnd: () -> Unit
) : (String) -> Unit {
    override fun invoke(path: String) {
        GlobalScope.launch(Dispatchers.Main) {
            AudioCacheManager.mediaPlayer?.release()
            val player = MediaPlayer()
            AudioCacheManager.mediaPlayer = player
            player.setDataSource(path)
            player.setOnPreparedListener {
                it.start()
                if (playSpeed != null && playSpeed != 1f) it.playbackParams = PlaybackParams().setSpeed(playSpeed)
                onPlayStart()
            }
            player.setOnCompletionListener { onPlayEnd() }
            if (prepareAsync) player.prepareAsync() else player.prepare()
        }
    }
}
