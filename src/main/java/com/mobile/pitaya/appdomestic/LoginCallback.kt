package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.content.Intent
import com.mobile.shannon.pax.entity.event.LoginSuccessEvent
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginResponse
import com.mobile.shannon.pax.user.bind.BindPhoneActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus

/**
 * Results of a login on the login screen; every kind first closes the loading dialog.
 * Called with no argument (kind 9, SMS login): the login failed. Called with the third-party
 * response: kinds 0, 2, 4 (Huawei, QQ, WeChat) logged in, posted as LoginSuccessEvent; kinds 1, 3,
 * 5 (the same three) need a phone first, so the phone-binding screen opens with the account's key
 * (its skip text then exits the registration).
 */
class LoginCallback(private val activity: Activity?, private val kind: Int) : () -> Unit, (Any?) -> Unit {

    constructor(kind: Int) : this(null, kind)

    override fun invoke() {
        DialogHelper.dismissLoading()
    }

    override fun invoke(response: Any?) {
        DialogHelper.dismissLoading()
        val data = response as ThirdPartyLoginResponse
        when (kind) {
            0, 2, 4 -> EventBus.getDefault().post(LoginSuccessEvent(LoginResponse(data.token, data.refresh_token)))
            else -> activity?.startActivity(
                Intent(activity, BindPhoneActivity::class.java)
                    .putExtra("BIND_TYPE", "BIND")
                    .putExtra("SHOW_SKIP", true)
                    .putExtra("THIRD_BIND_KEY", data.token)
                    .putExtra("THIRD_LOGIN_TAG", if (kind == 1) "huawei" else if (kind == 3) "qq_mobile" else "wechat")
            )
        }
    }
}
