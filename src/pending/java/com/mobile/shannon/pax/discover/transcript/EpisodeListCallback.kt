package com.mobile.shannon.pax.discover.transcript

import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.Transcript

/** The episodes of a season arrived (CaseDispatcher's case 12): the episode list shows them. */
class EpisodeListCallback(val captured: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        val it = input as MutableList<Transcript?>
        val transcriptEpisodeListActivity = captured as TranscriptEpisodeListActivity
        (transcriptEpisodeListActivity.getBinding()).mContentList.run {
            // A new adapter and layout manager are built on every call, so episodes are
            // never appended to an existing list.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(transcriptEpisodeListActivity)
            val transcriptEpisodeListAdapter =
                TranscriptEpisodeListAdapter(R.layout.item_transcript_episode_list, it)
            transcriptEpisodeListAdapter.setOnItemClickListener(
                EpisodeItemClickListener(
                    transcriptEpisodeListActivity,
                    transcriptEpisodeListAdapter
                )
            )
            adapter = transcriptEpisodeListAdapter
        }
        return Unit
    }
}
