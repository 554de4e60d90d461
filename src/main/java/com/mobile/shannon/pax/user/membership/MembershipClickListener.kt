package com.mobile.shannon.pax.user.membership

import android.app.Activity
import android.view.View

/**
 * Clicks of the service pages, by kind (not in the sources; written from its caller). 5: the
 * paper check reports page's back button closes the page.
 */
class MembershipClickListener(val kind: Int, val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> activity.finish()
        }
    }
}
