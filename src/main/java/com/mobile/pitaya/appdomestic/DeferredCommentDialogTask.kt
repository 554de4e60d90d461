package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession

suspend fun runDeferredCommentDialogTask(activity: MainActivityDomestic) {
    // Refreshes the user info; MainActivityCallback with argument 2 then refreshes the slide menu.
    UserSession.fetchUserInfo(MainActivityCallback(activity, 2))
}
