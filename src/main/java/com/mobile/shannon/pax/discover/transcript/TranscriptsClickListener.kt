package com.mobile.shannon.pax.discover.transcript

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The transcripts library's buttons: kind 0 back, 1 opens the search bar, 2 closes it and shows
 * the whole library again, 3 switches between grid and list.
 */
class TranscriptsClickListener(private val activity: TranscriptsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.binding
        when (kind) {
            0 -> activity.finish()
            1 -> {
                binding.mSearchContainer.visibility = View.VISIBLE
                binding.searchEt.setText("")
                binding.searchEt.requestFocus()
            }
            2 -> {
                // Cleared before the refresh, so the library loads unfiltered.
                activity.isSearchMode = false
                activity.searchKeyword = ""
                binding.searchEt.setText("")
                binding.mSearchContainer.visibility = View.GONE
                KeyboardUtils.hideSoftInput(activity)
                activity.refresh()
            }
            else -> activity.showType = if (activity.showType == 0) 1 else 0
        }
    }
}
