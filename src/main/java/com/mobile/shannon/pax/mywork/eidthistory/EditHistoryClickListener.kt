package com.mobile.shannon.pax.mywork.eidthistory

import android.view.View
import com.mobile.shannon.pax.PaxApplication

/** The edit history's buttons; kind 1, the footer's "learn more", opens the membership page. */
class EditHistoryClickListener(private val activity: WorkEditHistoryActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) PaxApplication.sApplication.openMembershipUpgrade(activity, activity.getPageSource(), null)
    }
}
