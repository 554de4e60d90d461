package com.mobile.shannon.pax.discover.transcript

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityTranscriptEpisodeListBinding
import com.mobile.shannon.pax.entity.file.TranscriptSet
import kotlinx.coroutines.launch

/**
 * The episodes of a season (extra "TRANSCRIPT_SEASON") under the show's name (extra "name"); a
 * tapped episode opens in the reader (EpisodeItemClickListener).
 */
class TranscriptEpisodeListActivity : PaxBaseActivity() {

    private val bindingLazy = lazy { ActivityTranscriptEpisodeListBinding.inflate(layoutInflater) }

    private val transcriptSetLazy = lazy { intent.getSerializableExtra("TRANSCRIPT_SEASON") as TranscriptSet? }

    fun getBinding(): ActivityTranscriptEpisodeListBinding = bindingLazy.value

    /** The season whose episodes are listed. */
    fun getTranscriptSet(): TranscriptSet? = transcriptSetLazy.value

    override fun getViewBinding(): ViewBinding = getBinding()

    override fun initView() {
        getBinding().mBackIv.setOnClickListener { finish() }
        getBinding().mTitleTv.text = intent.getStringExtra("name")
    }

    override fun loadData() {
        launch { EpisodeListLoader(getTranscriptSet()?.id.orEmpty(), this@TranscriptEpisodeListActivity) }
    }
}
