/*
 * Turns a click into opening one of two screens, chosen by the action number fixed at
 * construction.
 */
package com.mobile.shannon.pax.user.my

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.user.notification.SystemNotificationActivity
import com.mobile.shannon.pax.user.setting.SettingActivity

class MyFragmentClickListener(val fragment: MyFragment, val clickAction: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 opens system notifications; every other value, not just 1, opens settings.
        when(clickAction) {
            0 -> {
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), SystemNotificationActivity::class.java))
            }
            else -> {
                fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), SettingActivity::class.java))
            }
        }
    }
}
