/*
 * Requests four remote config keys in turn, pairing each with a TemplateClickListener on the
 * account settings activity that is given codes 5 through 8.
 */
package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.pax.controllers.UserSession

suspend fun hidePrivacySettings(activity: AccountSettingActivity) {
    UserSession.requestRemoteConfig("hide_thoughts", TemplateClickListener(activity, 5))
    UserSession.requestRemoteConfig("hide_study_data", TemplateClickListener(activity, 6))
    UserSession.requestRemoteConfig("hide_read_data", TemplateClickListener(activity, 7))
    UserSession.requestRemoteConfig("hide_follow", TemplateClickListener(activity, 8))
}
