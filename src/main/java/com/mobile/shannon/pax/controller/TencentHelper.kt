package com.mobile.shannon.pax.controller

import android.app.Activity
import com.mobile.pitaya.appdomestic.QqConfig

/**
 * QQ sign-in for the poster generator (another version's helper, not in the sources; written from
 * its calls): [listener] gets QQ's activity results; a completed sign-in posts the ShareToQQEvent
 * the poster waits for to share.
 */
object TencentHelper {
    val listener = QqConfig.shareListener

    fun hasLogin(): Boolean = QqConfig.accessToken != null

    fun login(activity: Activity) {
        QqConfig.tencent.login(activity, "all", listener)
    }
}
