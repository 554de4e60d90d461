package com.mobile.shannon.pax.media.videoplay

import android.net.Uri
import android.widget.MediaController
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityVideoPlayWithSubtitleBinding
import com.mobile.shannon.pax.entity.file.common.Video

/**
 * Plays the video of extra video_data under its title; the player's controls play, pause and
 * seek. Playback starts once the video is prepared and ends with the screen.
 */
class VideoPlayWithSubtitleActivity : PaxBaseActivity() {

    override val pageTitle = "视频播放页"

    private val binding by lazy { ActivityVideoPlayWithSubtitleBinding.inflate(layoutInflater) }

    private val video by lazy { intent.getSerializableExtra("video_data") as? Video }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        binding.titleView.text = video?.title()
        val url = video?.url
        if (url.isNullOrBlank()) return
        binding.videoView.setMediaController(MediaController(this).apply { setAnchorView(binding.videoView) })
        binding.videoView.setOnPreparedListener { binding.videoView.start() }
        binding.videoView.setVideoURI(Uri.parse(url))
    }

    override fun onDestroy() {
        binding.videoView.stopPlayback()
        super.onDestroy()
    }
}
