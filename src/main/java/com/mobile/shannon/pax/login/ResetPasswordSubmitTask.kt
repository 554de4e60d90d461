/*
 * In WRITING mode the field text goes to WorkDocManager.fetchShareInfo, with
 * DocPasswordSetCallback on success and initializer branch 3 (a failure toast). In every other
 * mode it goes to updatePassword, and initializer branch 4 closes the screen according to the
 * mode.
 */
package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WorkDocManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun ResetPasswordSubmitTask(scope: CoroutineScope, activity: ResetPasswordActivity) {
    if (activity.mMode == "WRITING") {
        // Unlike the email screens, this text is not trimmed, so surrounding spaces are sent as
        // typed.
        val password = activity.getBinding().e.text.toString()
        WorkDocManager.fetchShareInfo(password, DocPasswordSetCallback(activity, scope), ResetPasswordInitializer(3, activity))
    } else {
        val password = activity.getBinding().e.text.toString()
        UserSession.updatePassword(password, ResetPasswordInitializer(4, activity))
    }
}
