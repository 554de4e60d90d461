package com.mobile.shannon.pax.discover

import android.view.View
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse

/** The discover page as its head notice sees it: the notice shown and the view that shows it. */
interface DiscoverFragmentDelegate {
    var headNotificationResponse: HeadNotificationResponse?
    var headView: View?
}
