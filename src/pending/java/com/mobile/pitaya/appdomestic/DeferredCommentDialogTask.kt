package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession

suspend fun runDeferredCommentDialogTask(activity: MainActivityDomestic) {
    // Passes the activity to UserSession wrapped in MainActivityCallback with argument 2.
    UserSession.runWithCallback(MainActivityCallback(activity, 2))
}
