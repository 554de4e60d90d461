/*
 * Refreshes the VIP type with a TemplateClickListener built from code 9.
 */
package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.pax.controllers.UserSession

private suspend fun refreshAccountSettings(activity: AccountSettingActivity) {
    UserSession.refreshVipType(TemplateClickListener(activity, 9))
}
