package com.mobile.shannon.pax.discover.transcript

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.read.ReadHelper

/** An episode tapped in the episode list (camera2/interop/e's case 28): opens it in the reader. */
class EpisodeItemClickListener(val b_3: Any?, val c: Any?) : BaseQuickAdapter.OnItemClickListener {
    // The set's image and thumbnail URLs are written onto the list item itself before it
    // is read. A null set overwrites both with null.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = (c as TranscriptEpisodeListAdapter).data[position]
        val transcript = item as Transcript
        val activity = b_3 as TranscriptEpisodeListActivity
        val transcriptSet = activity.getTranscriptSet()
        transcript.imageUrl = transcriptSet?.imageUrl
        val thumbnailSet = activity.getTranscriptSet()
        transcript.thumbnailUrl = thumbnailSet?.thumbnailUrl
        ReadHelper.openReadableFile(activity, item)
    }
}
