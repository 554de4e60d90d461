package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun imageSaveTask(extras: Map<String, String>) {
    // Logged under "share"; the same extras go to the call and the dispatcher.
    UserSession.recordWordLookup("share", extras, CaseDispatcher(2, extras))
}
