/*
 * Handles the activity's buttons according to the index given at construction. Index 0 finishes
 * the activity, 1 hides the title and shows the search bar, 2 does the reverse, and 3 flips
 * showType between 0 and 1; the showType setter saves the mode and applies it.
 */
package com.mobile.shannon.pax.discover.subscribe

import android.view.View
import kotlinx.android.synthetic.main.activity_subscribe.*

class SubscribeActivityClickListener(private val index: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every branch casts target to SubscribeActivity, so any other target throws
        // ClassCastException; an index outside 0 to 3 throws NullPointerException.
        when (index) {
            0 -> (target as SubscribeActivity).finish()
            1 -> {
                (target as SubscribeActivity).mTitleContainer.visibility = View.GONE
                (target as SubscribeActivity).mSearchContainer.visibility = View.VISIBLE
            }

            2 -> {
                (target as SubscribeActivity).mTitleContainer.visibility = View.VISIBLE
                (target as SubscribeActivity).mSearchContainer.visibility = View.GONE
            }

            3 -> {
                if ((target as SubscribeActivity).showType == 0) {
                    (target as SubscribeActivity).showType = 1
                } else {
                    (target as SubscribeActivity).showType = 0
                }
            }

            else -> throw NullPointerException()
        }
    }
}
