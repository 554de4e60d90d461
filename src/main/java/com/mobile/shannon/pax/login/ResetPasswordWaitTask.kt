/*
 * Calls updateLock with mPageExtra and true; both outcomes go to ResetPasswordCallback branches 3
 * and 4, which show a toast and finish.
 */
package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.WorkDocManager

internal suspend fun ResetPasswordWaitTask(activity: ResetPasswordActivity) {
    val userId = activity.mPageExtra
    WorkDocManager.updateLock(userId, true, ResetPasswordCallback(3, activity), ResetPasswordCallback(4, activity))
}
