package com.mobile.shannon.pax.discover.transcript

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityTranscriptSeasonListBinding
import com.mobile.shannon.pax.entity.file.TranscriptSet

/** The seasons of a show arrived (CaseDispatcher's case 13): the season list shows them. */
class SeasonListCallback(val captured: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        val list = input as MutableList<TranscriptSet?>
        val transcriptSeasonListActivity = captured as TranscriptSeasonListActivity
        var transcriptSeasonListAdapter = transcriptSeasonListActivity.seasonAdapter
        if (transcriptSeasonListAdapter == null) {
            transcriptSeasonListAdapter =
                TranscriptSeasonListAdapter(R.layout.item_transcript_season_list, list)
            transcriptSeasonListAdapter.setOnItemClickListener(
                SeasonItemClickListener(
                    transcriptSeasonListActivity,
                    transcriptSeasonListAdapter
                )
            )
            transcriptSeasonListActivity.seasonAdapter = transcriptSeasonListAdapter
            (transcriptSeasonListActivity.bindingLazy.value as ActivityTranscriptSeasonListBinding).mContentList.adapter =
                transcriptSeasonListActivity.seasonAdapter
        } else {
            transcriptSeasonListAdapter.data.plusAssign(list)
            transcriptSeasonListAdapter.notifyDataSetChanged()
        }
        transcriptSeasonListActivity.seasonAdapter?.run {
            loadMoreComplete()
            // Load-more is ended after every delivery, so the season list never asks for a
            // second page.
            loadMoreEnd(true)
        }
        return Unit
    }
}
