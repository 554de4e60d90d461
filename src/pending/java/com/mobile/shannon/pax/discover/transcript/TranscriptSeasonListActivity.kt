package com.mobile.shannon.pax.discover.transcript

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.databinding.ActivityTranscriptSeasonListBinding
import com.mobile.shannon.pax.entity.file.TranscriptSet
import kotlinx.coroutines.launch

/**
 * The seasons of a show (a level-0 TranscriptSet, extra "TRANSCRIPT") as a cover grid; a tapped
 * season opens its episodes (SeasonItemClickListener).
 */
class TranscriptSeasonListActivity : PaxBaseActivity() {

    val transcriptSetLazy = lazy { intent.getSerializableExtra("TRANSCRIPT") as TranscriptSet? }

    val bindingLazy = lazy { ActivityTranscriptSeasonListBinding.inflate(layoutInflater) }

    /** Made by SeasonListCallback when the first seasons arrive. */
    var seasonAdapter: TranscriptSeasonListAdapter? = null

    override fun getViewBinding(): ViewBinding = bindingLazy.value

    override fun initView() {
        val binding = bindingLazy.value
        binding.mBackIv.setOnClickListener { finish() }
        binding.mTitleTv.text = transcriptSetLazy.value?.title
        binding.mContentList.layoutManager = GridLayoutManager(this, ScreenUtils.columnCount())
    }

    override fun loadData() {
        launch { SeasonListLoader(transcriptSetLazy.value?.id.orEmpty(), this@TranscriptSeasonListActivity) }
    }
}
