package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores a privacy visibility picked in account settings (DialogAction's case 22): key hide_follow etc., index as in visibilityFromIndex. */
class AccountSettingSaver(val key: String, val activity: AccountSettingActivity, val index: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserSession.hidePrivacySettings(key, AccountSettingActivity.visibilityFromIndex(index), activity)
    }
}
