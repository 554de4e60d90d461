/*
 * Binds a WeChat account using the code from an auth success event. Only a SuccessResult shows the
 * bind-success toast and relaunches the account settings load; any other result ends without
 * feedback.
 */
package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent

suspend fun wechatBind(event: WechatAuthSuccessEvent, activity: AccountSettingActivity) {
    val result = UserSession.bindWechat(event.code)
    if (result is SuccessResult) {
        SharedPrefsUtils.showToast(activity.getString(R.string.bind_success))
        AccountSettingActivity.launchLoad(activity)
    }
}
