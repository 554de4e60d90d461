/*
 * Opens the seasons of the tapped show. It sends the adapter's row under the "TRANSCRIPT" extra,
 * which TranscriptSeasonListActivity reads back as a TranscriptSet.
 */
package com.mobile.shannon.pax.discover.transcript

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

/** A show of the library opens its seasons (MultiTypeClickListener's case 0). */
class TranscriptItemClickListener(
    private val activity: TranscriptsActivity,
    private val adapter: TranscriptActivityListAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(activity, TranscriptSeasonListActivity::class.java)
        // The cast throws unless the row is Serializable.
        intent.putExtra("TRANSCRIPT", adapter.data[position] as Serializable)
        activity.startActivity(intent)
    }
}
