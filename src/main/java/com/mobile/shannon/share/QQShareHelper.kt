package com.mobile.shannon.share

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.mobile.pitaya.appdomestic.QqConfig
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * Sends a saved picture to QQ from the screen on top (another version's helper, not in the
 * sources; written from the poster generator's calls). Its result posts no ShareToQQEvent: the
 * poster shares again on that event.
 */
object QQShareHelper {
    fun share(imagePath: String) {
        val params = Bundle()
        params.putInt("req_type", 5)
        params.putString("imageLocalUrl", imagePath)
        QqConfig.tencent.shareToQQ(ActivityUtils.getTopActivity(), params, object : IUiListener {
            override fun onComplete(response: Any?) {
            }

            override fun onError(error: UiError) {
                SharedPrefsUtils.showToast(error.errorMessage)
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        })
    }
}
