package com.mobile.shannon.pax.media.audioplay

import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.widget.SeekBar
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityAudioPlayWithSubtitleBinding
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.util.DateTimeUtils
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays the audio of extra audio_data: its title, play/pause, and a progress bar with the time
 * played and the length; dragging the bar seeks. Playback starts once the audio is prepared and
 * ends with the screen.
 */
class AudioPlayWithSubtitleActivity : PaxBaseActivity() {

    override val pageTitle = "音频播放页"

    private val binding by lazy { ActivityAudioPlayWithSubtitleBinding.inflate(layoutInflater) }

    private val audio by lazy { intent.getSerializableExtra("audio_data") as? Audio }

    private var mediaPlayer: MediaPlayer? = null

    // While the bar is dragged, the player's position does not move it.
    private var isTouching = false

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        binding.titleView.text = audio?.title()
        binding.playPauseView.setOnClickListener {
            mediaPlayer?.run {
                if (isPlaying) pause() else start()
                binding.playPauseView.isSelected = isPlaying
            }
        }
        binding.progressView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouching = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouching = false
                mediaPlayer?.seekTo(seekBar.progress)
                binding.startTimeView.text = DateTimeUtils.formatDuration(seekBar.progress.toLong())
            }
        })
        val url = audio?.url
        if (url.isNullOrBlank()) return
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(this@AudioPlayWithSubtitleActivity, Uri.parse(url))
                setOnPreparedListener { player ->
                    binding.progressView.max = player.duration
                    binding.endTimeView.text = DateTimeUtils.formatDuration(player.duration.toLong())
                    player.start()
                    binding.playPauseView.isSelected = true
                    startProgressLoop()
                }
                setOnCompletionListener { binding.playPauseView.isSelected = false }
                prepareAsync()
            }
        } catch (e: IOException) {
            Log.e("pitaya", "audio play error: ${e.message}")
        }
    }

    // Every half second while playing; stops with the screen's scope.
    private fun startProgressLoop() {
        launch {
            while (true) {
                mediaPlayer?.let {
                    if (it.isPlaying && !isTouching) {
                        binding.progressView.progress = it.currentPosition
                        binding.startTimeView.text = DateTimeUtils.formatDuration(it.currentPosition.toLong())
                    }
                }
                delay(500L)
            }
        }
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
