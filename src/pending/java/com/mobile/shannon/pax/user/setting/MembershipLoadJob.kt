package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback

private suspend fun membershipLoad(activity: MembershipManagementActivity) {
    // The refreshed VIP type is passed to FetchPaperResultCallback with action id 1.
    UserSession.refreshVipType(FetchPaperResultCallback(1, activity))
}
