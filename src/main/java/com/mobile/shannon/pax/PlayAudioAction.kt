package com.mobile.shannon.pax

import android.media.MediaPlayer
import android.widget.ImageView
import java.io.File

/** Kind 8: the follow-read recording (file) is played; its play icon shows as selected while it plays. */
class PlayAudioAction(private val kind: Int, private val file: File, private val playIv: ImageView) : () -> Unit {
    override fun invoke() {
        if (!file.exists()) return
        playIv.isSelected = true
        val player = MediaPlayer()
        try {
            player.apply {
                setDataSource(file.path)
                setOnCompletionListener {
                    playIv.isSelected = false
                    it.release()
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            player.release()
            playIv.isSelected = false
        }
    }
}
