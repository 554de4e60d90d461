package com.mobile.shannon.pax.dictionary.translation.videosentence

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dispatch.VideoSentencePlayProvider
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.databinding.FragmentVideoSentencePlayBinding

/**
 * One video example sentence (arguments word, sentence, play_url, source, position, read through
 * VideoSentencePlayProvider): the clip in the player; the sentence and its source show once the
 * clip is ready, with a button that plays it.
 */
class VideoSentencePlayFragment : BaseFragment() {

    var binding: FragmentVideoSentencePlayBinding? = null

    /** Set once the player has the clip ready (VideoSentencePlayProvider kind 5). */
    var isPrepared = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentVideoSentencePlayBinding.inflate(inflater, container, false)
        return binding!!
    }

    override fun initData() {
    }

    override fun initView() {
        val binding = binding!!
        binding.mSentenceTv.text = VideoSentencePlayProvider(this, 1)() as String
        binding.mSourceTv.text = VideoSentencePlayProvider(this, 3)() as String
        binding.playerView.setUrl(VideoSentencePlayProvider(this, 2)() as String)
        binding.playerView.player.setOnPreparedListener { VideoSentencePlayProvider(this, 5)() }
        // ClickHandler's case 1, moved here: the button plays the clip.
        binding.mPlayBtn.setOnClickListener { this.binding!!.playerView.start() }
    }

    override fun onPause() {
        super.onPause()
        binding?.playerView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.playerView?.release()
        binding = null
    }
}
