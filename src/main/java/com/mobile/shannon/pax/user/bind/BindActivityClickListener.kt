package com.mobile.shannon.pax.user.bind

import android.view.View
import com.mobile.shannon.pax.PaxApplication

/**
 * The top bar of BindPhoneActivity: kind 0 is the back button; any other kind is the skip text,
 * which goes on to the main screen, or, while a third-party account waits for a phone, exits
 * back to the login screen.
 */
class BindActivityClickListener(private val activity: BindPhoneActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.onBackPressed()
            return
        }
        if (activity.thirdBindKey.isBlank()) {
            PaxApplication.getPaxApplication().openMainActivity(activity)
        }
        activity.finish()
    }
}
