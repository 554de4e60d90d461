package com.mobile.shannon.pax

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.login.ForgetPasswordActivity
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.user.setting.AccountSettingActivity
import java.io.File

/**
 * The application base of every build flavour. The flavour's Application subclass (the domestic
 * one is PaxDomesticApplication) overrides the hooks below.
 */
abstract class PaxApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sApplication = this
    }

    /** The build's channel, sent as the "Locale" request header. */
    abstract fun getChannelName(): String

    /** The "CHANNEL" meta-data of the manifest. */
    abstract fun getChannelTag(): String

    /** Starts the app again from its first screen. */
    abstract fun restartApp(activity: Context?)

    /** Pays the order with the flavour's payment SDK; the callbacks report the outcome. */
    abstract fun launchInActivity(activity: Activity, orderNo: String?, onSuccess: () -> Unit, onFailure: () -> Unit, onFinally: () -> Unit)

    /** Buys the product (or, without one, the amount) with the flavour's in-app purchase SDK. */
    abstract fun purchaseOrder(activity: Activity, productId: String?, amount: Float?, orderRequest: HuaweiOrderRequest)

    /**
     * Whether the flavour's in-app purchase (purchaseOrder) pays here; else the paper check's
     * order page offers Alipay or WeChat. The domestic build's is HuaweiLianYunManager.
     */
    fun isHuaweiPayAvailable(activity: Activity) = true

    fun isHuaweiChannel(activity: Activity) = isHuaweiPayAvailable(activity)

    fun startPay(activity: Activity, productId: String?, amount: Float?, request: HuaweiOrderRequest) = purchaseOrder(activity, productId, amount, request)

    /**
     * Pays the order by Alipay (launchInActivity, whose SDK stand-in answers unpaid): onFail,
     * onCancel or onSuccess runs with the answer.
     */
    fun payByAlipay(activity: Activity, orderInfo: String?, onFail: () -> Any?, onCancel: () -> Any?, onSuccess: () -> Any?) =
        launchInActivity(activity, orderInfo, { onFail() }, { onCancel() }, { onSuccess() })

    /** The paper check's pay (PaperCheckReleaseClickListener): purchaseOrder of the product, or without one of the amount. */
    fun startPurchase(activity: Activity, productId: String? = null, amount: Float? = null, request: HuaweiOrderRequest) =
        purchaseOrder(activity, productId, amount, request)

    /** Results of the payment screens, forwarded by PaxBaseActivity.onActivityResult. */
    abstract fun onPayActivityResult(activity: PaxBaseActivity, requestCode: Int, data: Intent?)

    /** The intent that opened or reopened a PaxBaseActivity, for a push payload in it. */
    abstract fun handlePushIntent(activity: PaxBaseActivity, dealPushIntent: Intent?)

    /** Ends the session's flavour parts and opens the login screen. */
    abstract fun logoutAndRedirect()

    abstract fun handleTencentResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    abstract fun handleTencentShareResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun loginWithQQ(activity: Activity)

    abstract fun sendWeChatLogin()

    abstract fun shareFileToQQ(activityOverride: Activity?, filePath: String?)

    abstract fun shareFileToWeChat(filePath: String?, title: String?, description: String?)

    abstract fun shareImageToQQ(activity: Activity, imageLocalFilePath: String, isWechatFriend: Boolean, clickMarkCenter: Map<String, Any>?)

    abstract fun shareBitmapToWeChat(bmp: Bitmap, scene: Boolean, clickMarkCenter: Map<String, Any>?)

    abstract fun shareWebpageToWeChat(url: String, title: String, summary: String, scene: Boolean, clickMarkCenter: Map<String, Any>?)

    abstract fun shareWebpageToQQ(activity: Activity, url: String, title: String, summary: String, isWechatFriend: Boolean, clickMarkCenter: Map<String, Any>?)

    abstract fun isMembershipActive(activity: Activity): Boolean

    abstract fun openMembershipUpgrade(context: Context, from: String?, vipType: String?)

    /** The membership page, opened from what the user wanted (from). */
    fun openVipPage(context: Context, from: String?, vipType: String?) = openMembershipUpgrade(context, from, vipType)

    /** Called by ActivityLifecycleTracker for every activity that starts. */
    abstract fun onActivityStarted(activity: Activity)

    abstract fun openMainActivity(context: Context?)

    /** A result of the account settings screen that the QQ SDK did not take; nothing to do by default. */
    open fun onAccountSettingsShared(activity: AccountSettingActivity, uiAction: ShareResultHandler) {
    }

    /** Phone-number authentication of account settings. None here: the row stays hidden. */
    open fun mobileAuth(activity: Activity) {
    }

    /** Resets the password: the forgotten-password screen, for the signed-in user's phone. */
    open fun resetPassword(activity: Activity) {
        activity.startActivity(Intent(activity, ForgetPasswordActivity::class.java))
    }

    /** Opens a page of the other flavour by its name (its "我的" page, the slide menu's upgrade notice). None here. */
    open fun openPage(activity: Activity?, page: String, extra: Any?) {
    }

    /** A downloaded file ready (ActivityTextHandler, the share sheet's "view"): it opens in a viewer. */
    fun handleResult(activity: Activity, path: String) {
        val uri = FileProvider.getUriForFile(activity, PaxUrls.fileProviderAuthority, File(path))
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** A loading dialog's result for the other flavour (read/bookread/BookReadLambda's case 12, which no source builds). None here. */
    open fun handleDialogResult(result: String, key: String, extra: String) {
    }

    /** Sets a payment password. None here: payments go through the payment SDKs, which have their own. */
    open fun setPayPassword(activity: Activity) {
    }

    companion object {
        @JvmStatic
        lateinit var sApplication: PaxApplication

        @JvmStatic
        fun getPaxApplication(): PaxApplication = sApplication

        @JvmStatic
        fun getAppContext(): PaxApplication = sApplication

        fun appContext(): PaxApplication = sApplication

        fun getInstance(): PaxApplication = sApplication
        fun app(): PaxApplication = sApplication
        fun getApp(): PaxApplication = sApplication
        @get:JvmName("appInstance")
        val app: PaxApplication get() = sApplication
        /** The payments (isHuaweiPayAvailable, startPurchase) are the application's. */
        fun getPaxPaymentsUtil(): PaxApplication = sApplication

        /** An id for the first launch of this install: the time it is taken, in ms. */
        val firstLaunchId: Long
            get() = System.currentTimeMillis()
    }
}
