/*
 * Opens the detail of a tapped feedback thread. The tapped row is first marked read and redrawn so
 * its unread dot goes away. Its id and title then travel as extras to FeedBackDetailActivity,
 * which is started from the history activity. The rows come from the adapter passed in, not from
 * the one the callback receives.
 */
package com.mobile.shannon.pax.user.feedback

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

/** A feedback thread of the history opens its detail (FeedbackClickHandler's case 0, moved out). */
class FeedbackHistoryClickListener(val adapterObj: FeedBackHistoryAdapter, val activity: FeedBackHistoryActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is marked before the detail opens, so the dot is already gone when the user
        // comes back; notifyDataSetChanged redraws every row, not only this one.
        adapterObj.data[position].isRead = true
        adapterObj.notifyDataSetChanged()
        val feedbackId = adapterObj.data[position].id
        val feedbackTitle = adapterObj.data[position].title
        val params = arrayOf<Pair<String, Any?>>(
            "feedback_id" to feedbackId,
            "feedback_title" to feedbackTitle
        )
        val intent = Intent(activity, FeedBackDetailActivity::class.java)
        // Each value goes to the putExtra overload of its runtime type, e.g. an Int id to the Int
        // one. A type outside the list throws before any activity starts.
        for (param in params) {
            // 空值参数直接跳过
            when (val value = param.second) {
                null -> {}
                is String -> intent.putExtra(param.first, value)
                is Int -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is IntArray -> intent.putExtra(param.first, value)
                is LongArray -> intent.putExtra(param.first, value)
                is Serializable -> intent.putExtra(param.first, value)
                else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use context.startActivity.")
            }
        }
        activity.startActivity(intent)
    }
}
