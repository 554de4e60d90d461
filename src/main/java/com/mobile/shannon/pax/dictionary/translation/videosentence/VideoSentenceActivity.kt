package com.mobile.shannon.pax.dictionary.translation.videosentence

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityVideoSentenceBinding

/**
 * The video example sentences of a word (extras word, and the clips' sentences, play_urls and
 * sources, in order): one clip a page (VideoSentencePlayFragment), the word as the title.
 */
class VideoSentenceActivity : PaxBaseActivity() {

    // ActionDispatcher's case 0, moved here.
    val binding by lazy { ActivityVideoSentenceBinding.inflate(layoutInflater) }

    override fun getViewBinding() = binding

    override fun initView() {
        // ClickHandler's case 0, moved here: back closes the screen.
        binding.mBackBtn.setOnClickListener { finish() }
        val word = intent.getStringExtra("word").orEmpty()
        val sentences = intent.getStringArrayListExtra("sentences").orEmpty()
        val playUrls = intent.getStringArrayListExtra("play_urls").orEmpty()
        val sources = intent.getStringArrayListExtra("sources").orEmpty()
        binding.mTitleTv.text = word
        binding.mViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = sentences.size

            override fun createFragment(position: Int): Fragment = VideoSentencePlayFragment().apply {
                arguments = bundleOf("word" to word, "sentence" to sentences[position], "play_url" to playUrls.getOrNull(position),
                    "source" to sources.getOrNull(position), "position" to position)
            }
        }
    }

    companion object {
        fun start(context: Context, word: String, sentences: ArrayList<String>, playUrls: ArrayList<String>, sources: ArrayList<String>) {
            context.startActivity(Intent(context, VideoSentenceActivity::class.java).putExtra("word", word)
                .putStringArrayListExtra("sentences", sentences).putStringArrayListExtra("play_urls", playUrls)
                .putStringArrayListExtra("sources", sources))
        }
    }
}
