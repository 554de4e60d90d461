/*
 * Holds the process-wide QQ SDK client and the session values that the auth listener fills in. The
 * client is created, and permission granted, once on first access to this object. Two listeners
 * are kept: mode 0 for login and mode 1 for sharing.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.PaxApplication
import com.tencent.tauth.Tencent

/**
 * QQ 配置与监听
 */
object QqConfig {
    var accessToken: String? = null
    var expiresIn: String? = null
    var openId: String? = null

    /**
     * The client uses the application context and the app's file provider authority, so it does
     * not depend on any one activity.
     */
    val tencent: Tencent = Tencent.createInstance(
        "YOUR_QQ_APP_ID",
        PaxApplication.getPaxApplication(),
        "com.mobile.shannon.pax.fileprovider"
    ).apply {
        Tencent.setIsPermissionGranted(true)
    }

    val authListener = QqListener(0)
    val shareListener = QqListener(1)
}
