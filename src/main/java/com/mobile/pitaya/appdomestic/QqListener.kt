/*
 * Receives QQ SDK callbacks and turns them into app events, with behavior chosen by mode. Mode 0
 * handles login: on success it stores the token in QqConfig, configures the shared client and
 * posts QQAuthSuccessEvent. On error or cancel it dismisses the loading dialog. Every other mode
 * is treated as sharing and posts a ShareToQQEvent with SUCCESS, FAILURE or CANCELED. Any mode
 * other than 0 or 1 also logs each outcome.
 */
package com.mobile.pitaya.appdomestic

import android.util.Log
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.ThirdShareState
import com.mobile.shannon.pax.entity.event.QQAuthSuccessEvent
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONException
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class QqListener(private val mode: Int) : IUiListener {

    override fun onComplete(obj: Any?) {
        when (mode) {
            0 -> {
                // The openId is read with optString before the try block, so it is updated even
                // when the token fields are missing. The access_token and expires_in reads use
                // getString, which throws JSONException and skips the event.
                QqConfig.openId = (obj as JSONObject).optString("openid")
                try {
                    QqConfig.accessToken = obj.getString("access_token")
                    QqConfig.expiresIn = obj.getString("expires_in")
                    // The client is given the openId and token before the event is posted, so
                    // subscribers see an authenticated client.
                    QqConfig.tencent.setOpenId(QqConfig.openId)
                    QqConfig.tencent.setAccessToken(QqConfig.accessToken, QqConfig.expiresIn)
                    Log.i("pitaya", "QQ access_token received")
                    Log.i("pitaya", "QQ openId=${QqConfig.openId}")
                    // Both values were assigned just above, which the non-null assertions rely on.
                    // A missing openid arrives as an empty string, not null.
                    EventBus.getDefault().post(QQAuthSuccessEvent(QqConfig.accessToken!!, QqConfig.openId!!))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            1 -> EventBus.getDefault().post(ShareToQQEvent(ThirdShareState.SUCCESS))
            else -> {
                Log.i("pitaya", "ShareToQQComplete")
                EventBus.getDefault().post(ShareToQQEvent(ThirdShareState.SUCCESS))
            }
        }
    }

    override fun onError(e: UiError) {
        when (mode) {
            0 -> {
                // A failed login only shows the SDK's message and closes the loading dialog. No
                // event is posted, unlike in the share modes.
                SharedPrefsUtils.showToast(e.errorMessage)
                DialogHelper.dismissLoading()
            }
            1 -> EventBus.getDefault().post(ShareToQQEvent(ThirdShareState.FAILURE))
            else -> {
                Log.i("pitaya", "ShareToQQError$e")
                EventBus.getDefault().post(ShareToQQEvent(ThirdShareState.FAILURE))
            }
        }
    }

    override fun onCancel() {
        when (mode) {
            0 -> {
                Log.e("pitaya", "QQ onCancel")
                DialogHelper.dismissLoading()
            }
            1 -> EventBus.getDefault().post(ShareToQQEvent(ThirdShareState.CANCELED))
            else -> {
                Log.i("pitaya", "ShareToQQCancel")
                EventBus.getDefault().post(ShareToQQEvent(ThirdShareState.CANCELED))
            }
        }
    }

    /**
     * Warnings are ignored in every mode.
     */
    override fun onWarning(code: Int) {}
}
