package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.pax.controllers.UserSession

private suspend fun membershipLoad(activity: MembershipManagementActivity) {
    // The VIP type is refreshed, then the page shows its plan state again.
    UserSession.refreshVipType().also { activity.initView() }
}
