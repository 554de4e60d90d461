package com.mobile.shannon.pax.discover.transcript

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.entity.file.TranscriptSet
import java.io.Serializable

/** A season tapped in the season list (camera2/interop/e's season branch): opens its episodes. */
class SeasonItemClickListener(val b_3: Any?, val c: Any?) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val activity = b_3 as TranscriptSeasonListActivity
        val intent = Intent(activity, TranscriptEpisodeListActivity::class.java)
        // The name extra is null when the set is missing. The season item must be
        // Serializable to be passed on.
        val transcriptSet = activity.transcriptSetLazy.value as TranscriptSet?
        intent.putExtra("name", transcriptSet?.title)
        intent.putExtra(
            "TRANSCRIPT_SEASON",
            (c as TranscriptSeasonListAdapter).data[position] as Serializable
        )
        activity.startActivity(intent)
    }
}
