package com.mobile.shannon.pax.media.audioplay

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityAudioPlayWithSubtitleBinding

/**
 * The audio screen AppHelper.startAudioPlay opens (extras audio_data, audio_type): a back button
 * over the player, AudioPlayWithSubtitleFragment, which takes the extras as its arguments.
 */
class AudioPlayWithSubtitleActivity : PaxBaseActivity() {

    override val pageTitle = "音频播放页"

    val binding by lazy { ActivityAudioPlayWithSubtitleBinding.inflate(layoutInflater) }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            val fragment = AudioPlayWithSubtitleFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, fragment).commitNow()
        }
    }
}
