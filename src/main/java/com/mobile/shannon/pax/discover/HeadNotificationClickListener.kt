package com.mobile.shannon.pax.discover

import android.content.Context
import android.view.View
import app.tasks.WebNavigator
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse

/**
 * A tap on the head notice (aigc/ClickActionListener's case 12, moved here): its link opens, then
 * the notice closes through its close icon. [context] opens the link, [data] is the head view.
 */
class HeadNotificationClickListener(val context: Any?, val payload: Any?, val data: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        val notification = payload as HeadNotificationResponse
        WebNavigator.openLink(context as Context, notification.jump)
        // Triggers the close icon's own click handler; if the view has no such icon,
        // nothing is closed.
        val text = (data as View).findViewById<View>(R.id.mHeadNotificationCloseIv)
        text?.performClick()
    }
}
