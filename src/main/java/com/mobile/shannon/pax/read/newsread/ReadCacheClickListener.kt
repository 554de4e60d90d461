/*
 * Handles clicks on the read cache screen by action: 0 closes the activity, and any other value
 * opens a confirm dialog.
 */
package com.mobile.shannon.pax.read.newsread

import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

class ReadCacheClickListener(val activity: ReadCacheActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Any action other than 0 falls to the dialog branch below.
            0 -> {
                activity.finish()
            }
            else -> {
                // 删除全部离线阅读
                DialogHelper.showConfirmDialog(
                    activity,
                    activity.getString(R.string.delete_all),
                    activity.getString(R.string.delete_all_local_cache_hint),
                    activity.getString(R.string.confirm),
                    onConfirm = ReadCacheCallback(activity, 2)
                )
            }
        }
    }
}
