/*
 * After a cache clear, shows the finished toast and sets the screen's first label to the cleared
 * text.
 */
package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R

suspend fun clearCacheContinuation(activity: SettingActivity) {
    SharedPrefsUtils.showToast(activity.getString(R.string.clear_finished))
    activity.binding.labelOne.text = activity.getString(R.string.has_cleared)
}
