/*
 * Adapts the shared PaxApplication hooks to this build's payment, login, push and share SDKs.
 * Startup runs in two steps: attachBaseContext keeps WebView data apart per process, then onCreate
 * registers activity tracking and, in the main process only, restores preferences and the saved
 * user, sets the locale, starts SDK setup on an IO coroutine and schedules a background job.
 * Payments start in purchaseOrder or launchInActivity and come back through onPayActivityResult,
 * which branches on request code and return code. Push intents are reduced to
 * MobPushHandler.pendingPushData before dispatch. Every share method except shareFileToQQ first
 * fires a ShareEventReporter report on a GlobalScope coroutine.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.util.IapClientHelper
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.tools.utils.Hashon
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.common.ShareEventReporter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.jobscheduler.JobSchedulerService
import com.mobile.shannon.pax.user.setting.AccountSettingActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.share.ShareResultHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import com.xiaomi.mipush.sdk.MiPushMessage
import jackmego.com.jieba_android.JiebaSegmenter
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.mobile.shannon.base.utils.SharedPrefsUtils
import prefs.PrefsHolder

open class PaxDomesticApplication : PaxApplication() {
    /**
     * Runs before onCreate in every process, so the WebView directory suffix is in place before
     * any code in that process can create a WebView.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Give every non-main process its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (processName != packageName) {
                // The process name itself is the suffix, so each secondary process gets a
                // directory of its own and the main process keeps the default one.
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * Returned unchanged by getChannelName.
     */
    private val channelName = "Domestic"
    /**
     * Read once from the manifest's "CHANNEL" meta-data. It becomes an empty string when that
     * entry is missing. Its getter takes another JVM name: getChannelTag() is the override below.
     */
    @get:JvmName("channelTagLazy")
    private val channelTag: String by lazy {
        val app = PaxApplication.sApplication
        app.packageManager
            .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
    }
    /**
     * Registered in onCreate before the process check, so it receives callbacks in every process,
     * not only the main one.
     */
    private val lifecycleCallbacks = ActivityLifecycleTracker(0)

    /**
     * A null or blank orderNo does nothing, and then none of the three callbacks run. Otherwise
     * runAlipayPay runs on an IO coroutine in GlobalScope, which is not tied to the activity's
     * lifecycle. The callbacks are passed in the order onFinally, onFailure, onSuccess, unlike
     * this method's parameter order.
     */
    override fun launchInActivity(activity: Activity, orderNo: String?, onSuccess: () -> Unit, onFailure: () -> Unit, onFinally: () -> Unit) {
        if (!orderNo.isNullOrBlank()) {
            GlobalScope.launch(Dispatchers.IO) {
                activity.runAlipayPay(orderNo, onFinally, onFailure, onSuccess)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // Before API 28 the name is found by matching this pid among the running processes. If no
        // entry matches, processName is null, which never equals packageName, so onCreate returns
        // early.
        val processName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses
                .find { it.pid == Process.myPid() }
                ?.processName
        } else {
            Application.getProcessName()
        }
        // Initialize only in the main process
        if (processName != packageName) {
            return
        }

        // Rebinds PrefsHolder only when it points at a different file. The preferences, their
        // editor and spName are set together, so the three always describe the same file.
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }

        // A missing or blank USER_INFO entry leaves UserSession.currentUser as it was. Non-blank
        // text is parsed by Gson as UserInfo JSON.
        val strUserInfo = PrefsHolder.sharedPreferences.getString("USER_INFO", "") ?: ""
        if (strUserInfo.isNotBlank()) {
            UserSession.currentUser = Gson().fromJson(strUserInfo, UserInfo::class.java)
        }
        com.blankj.utilcode.util.Utils.init(this)
        // "zh" selects Locale.CHINESE and any other language value selects Locale.ENGLISH.
        // onConfigurationChanged applies the same rule.
        LanguageUtils.setAppLocale(this, if (LanguageUtils.language == "zh") Locale.CHINESE else Locale.ENGLISH)
        // SDK setup runs off the main thread, so onCreate does not wait for it.
        // JiebaSegmenter.init on the next line runs on the main thread with no ordering relative
        // to this coroutine.
        GlobalScope.launch(Dispatchers.IO) { DomesticSdkInitializer.init(this@PaxDomesticApplication) }
        JiebaSegmenter.init(applicationContext)

        val mJobService = ComponentName(PaxApplication.sApplication, JobSchedulerService::class.java)
        // Job id 0 with constraints for any network, charging and device idle. The job may start
        // no sooner than 500 ms, and the 3000 ms override deadline lets the scheduler run it about
        // 3 s later even if those constraints are unmet. Scheduling again with the same id
        // replaces the pending job, so each cold start does not stack a new one.
        val mJobInfo = JobInfo.Builder(0, mJobService).apply {
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            setRequiresCharging(true)
            setRequiresDeviceIdle(true)
            setMinimumLatency(500)
            setOverrideDeadline(3000)
        }.build()
        val jobScheduler = PaxApplication.sApplication.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(mJobInfo)
    }

    /**
     * The first call triggers the lazy manifest read, and later calls reuse the cached tag.
     */
    override fun getChannelTag(): String {
        return channelTag
    }

    override fun getChannelName(): String = channelName

    /**
     * Dispatches on requestCode. Only 6666, 7777 and 8888 are handled, and any other code returns
     * with no effect.
     */
    override fun onPayActivityResult(activity: PaxBaseActivity, requestCode: Int, data: Intent?) {
        when (requestCode) {
            // With non-null data and response code 0, purchases are re-queried once checkEnvReady
            // runs its callback. A non-zero code only dismisses the loading dialog. Null data does
            // nothing, so the loading dialog stays as it is.
            6666 -> {
                if (data != null) {
                    val returnCode = IapClientHelper.parseRespCodeFromIntent(data)
                    IapClientHelper.parseCarrierIdFromIntent(data)
                    if (returnCode == 0) {
                        HuaweiLianYunManager.checkEnvReady(activity, false) {
                            HuaweiLianYunManager.queryPurchases(activity)
                        }
                    } else {
                        DialogHelper.dismissLoading()
                    }
                }
            }

            // Handles the purchase result. Null data is logged and the loading dialog is dismissed
            // before returning.
            7777 -> {
                if (data == null) {
                    Log.e("onActivityResult", "data is null")
                    DialogHelper.dismissLoading()
                    return
                }

                // 解析支付结果
                val purchaseResultInfo =
                    Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data)
                Log.e(
                    "HuaweiLianYunManager",
                    "handleHuaweiPayActivityResult purchaseResultInfo returnCode=${purchaseResultInfo.returnCode}"
                )
                // 0 verifies the order. 1, -1, 60000 and 60051 each toast a string resource and
                // dismiss loading, and the last three also open a warn dialog. Any other code only
                // dismisses loading.
                when (purchaseResultInfo.returnCode) {
                    0 -> {
                        // 从PurchaseResultInfo获取连云支付签名数据
                        val inAppPurchaseData = purchaseResultInfo.inAppPurchaseData
                        // 从PurchaseResultInfo获取连云支付数据签名信息
                        val inAppDataSignature = purchaseResultInfo.inAppDataSignature
                        // Verification runs in GlobalScope on the default dispatcher with the
                        // purchase data and its signature. This branch itself does not dismiss the
                        // loading dialog.
                        GlobalScope.launch {
                            huaweiVerifyOrderSuspend(
                                inAppPurchaseData,
                                inAppDataSignature,
                                activity
                            )
                        }
                    }

                    1 -> {
                        SharedPrefsUtils.showToast(com.bumptech.glide.d_2.k(R.string.pay_state_default))
                        DialogHelper.dismissLoading()
                    }

                    -1 -> {
                        SharedPrefsUtils.showToast(com.bumptech.glide.d_2.k(R.string.pay_failed))
                        DialogHelper.dismissLoading()
                        // The dialog must be shown from the Main dispatcher. Its first lambda runs
                        // runWebActivityFailedTask, and the trailing lambda does nothing.
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogHelper.showWarnDialog(
                                activity,
                                false,
                                "",
                                "",
                                { runWebActivityFailedTask(activity) }
                            ) {}
                        }
                    }

                    60000 -> {
                        SharedPrefsUtils.showToast(com.bumptech.glide.d_2.k(R.string.pay_cancel))
                        DialogHelper.dismissLoading()
                        // Same dialog pattern as the -1 branch, but its action runs
                        // runWebActivityRefreshTask.
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogHelper.showWarnDialog(
                                activity,
                                false,
                                "",
                                "",
                                { runWebActivityRefreshTask(activity) }
                            ) {}
                        }
                    }

                    60051 -> {
                        SharedPrefsUtils.showToast(com.bumptech.glide.d_2.k(R.string.pay_product_owned))
                        DialogHelper.dismissLoading()
                        // Same pattern again, with runWebActivityOwnedTask as the dialog action.
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogHelper.showWarnDialog(
                                activity,
                                false,
                                "",
                                "",
                                { runWebActivityOwnedTask(activity) }
                            ) {}
                        }
                    }

                    else -> DialogHelper.dismissLoading()
                }
            }

            // Same flow as 6666: code 0 re-queries purchases once the environment is ready, and a
            // non-zero code dismisses loading.
            8888 -> {
                if (data != null) {
                    val returnCode = IapClientHelper.parseRespCodeFromIntent(data)
                    if (returnCode == 0) {
                        HuaweiLianYunManager.checkEnvReady(activity, false) {
                            HuaweiLianYunManager.queryPurchases(activity)
                        }
                    } else {
                        DialogHelper.dismissLoading()
                    }
                }
            }

        }
    }

    /**
     * Walks every extra key. "msg", "key_message", "pluginExtra" and "pushData" each replace the
     * whole working map with a payload (MobPushNotifyMessage.extrasMap, MiPushMessage.extra,
     * Hashon JSON, Gson JSON). Any other key stores its toString value in the current map. Because
     * of this, key order matters. With keys "from" then "pushData", "from" goes into the first map
     * and is lost when the pushData map replaces it. With the reverse order, "from" is added to
     * the pushData map.
     */
    override fun handlePushIntent(activity: PaxBaseActivity, dealPushIntent: Intent?) {
        Log.e("pitaya", "MobPush dealPushIntent: tag=${activity::class.java.simpleName}, intent=$dealPushIntent")
        if (dealPushIntent != null) {
            val bundle = dealPushIntent.extras
            if (bundle != null) {
                var messageData: HashMap<String, Any?>? = null

                try {
                    val keySet = bundle.keySet()
                    if (keySet != null && keySet.isNotEmpty()) {
                        Log.e("pitaya", "MobPush parsePayload: $keySet")
                        var data: HashMap<String, Any?>? = HashMap()
                        for (k in keySet) {
                            Log.e("pitaya", "MobPush parsePayload: key=$k, value=${bundle.get(k)}")
                            when (k) {
                                "msg" -> {
                                    // A null message sets data to null, so a later plain key would
                                    // fail on data!!. That failure is caught below and no pending
                                    // data is stored.
                                    val msg = bundle.getSerializable("msg") as MobPushNotifyMessage?
                                    data = if (msg != null) msg.extrasMap as HashMap<String, Any?> else null

                                    continue
                                }
                                "key_message" -> {
                                    val msg = bundle.getSerializable("key_message") as MiPushMessage?
                                    data = if (msg != null) msg.extra as HashMap<String, Any?> else null

                                    continue
                                }
                                "pluginExtra" -> {
                                    val pluginExtra = bundle.get("pluginExtra").toString()
                                    data = if (!TextUtils.isEmpty(pluginExtra)) {
                                        Hashon().fromJson<Any?>(pluginExtra)
                                    } else {
                                        null
                                    }

                                    continue
                                }
                                "pushData" -> {
                                    val pushData = bundle.get("pushData")
                                    // The pushData value is read as JSON text into a HashMap. It
                                    // replaces any map built so far.
                                    data = Gson().fromJson(
                                        pushData.toString(),
                                        HashMap::class.java
                                    ) as HashMap<String, Any?>

                                    continue
                                }
                            }
                            val content = bundle.get(k).toString()
                            data!![k] = content
                        }
                        if (data != null && data.isNotEmpty()) {
                            messageData = data
                        }
                    }
                } catch (t: Throwable) {
                    Log.e("MobPush", t.message.toString())
                }
                // Only a non-empty result overwrites the pending data. An empty or failed parse
                // keeps whatever was pending before, and that older data may still be handled just
                // below.
                if (messageData != null && messageData.isNotEmpty()) {
                    MobPushHandler.pendingPushData = messageData as HashMap<String, Any>
                }
                Log.e("pitaya", "MobPush dealPushIntent: data=${MobPushHandler.pendingPushData}")
            }
        }
        // The splash screen does not dispatch, so the data stays in MobPushHandler.pendingPushData
        // for a later handlePushData call.
        if (activity !is SplashActivityDomestic) {
            MobPushHandler.handlePushData(activity)
        }
    }

    /**
     * A non-blank productId takes precedence. The amount is used only when productId is null or
     * blank and the amount is above 0. For example, productId "" with amount 9.9 calls
     * purchaseWithAmount(9.9f, ...). A blank id with no positive amount does nothing.
     */
    override fun purchaseOrder(activity: Activity, productId: String?, amount: Float?, orderRequest: HuaweiOrderRequest) {
        if (!productId.isNullOrBlank()) {
            HuaweiLianYunManager.purchase(activity, productId, orderRequest)
        } else if (amount != null && amount > 0f) {
            HuaweiLianYunManager.purchaseWithAmount(amount, activity, orderRequest)
        }
    }

    /**
     * The QQ logout always runs. The redirect is skipped when the login screen is already current,
     * so it is not stacked twice. CLEAR_TASK with NEW_TASK empties the back stack, and NEW_TASK is
     * needed because the start comes from the application context.
     */
    override fun logoutAndRedirect() {
        val application = PaxApplication.sApplication
        QqConfig.tencent.logout(application)
        if (PaxBaseActivity.currentActivity is LoginActivityDomestic) return

        val intent = Intent(this@PaxDomesticApplication, LoginActivityDomestic::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Returns the Tencent SDK's own result of handling the activity result, routed to the auth
     * listener.
     */
    override fun handleTencentResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return Tencent.onActivityResultData(requestCode, resultCode, data, QqConfig.authListener)
    }

    /**
     * Same routing as handleTencentResult but to the share listener, and the SDK's return value is
     * discarded.
     */
    override fun handleTencentShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, QqConfig.shareListener)
    }

    override fun loginWithQQ(activity: Activity) {
        QqConfig.tencent.login(activity, "all", QqConfig.authListener)
    }

    /**
     * Only sends the auth request. The user's reply comes back through the WeChat SDK's callback,
     * not through this method.
     */
    override fun sendWeChatLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "none"
        WeChatApiHolder.api.sendReq(req)
    }

    /**
     * Has no action in this build.
     */
    override fun onAccountSettingsShared(activity: AccountSettingActivity, uiAction: ShareResultHandler) {

    }

    /**
     * The splash screen is relaunched in a fresh task only when a context is given. The process is
     * killed either way, so a null context simply ends the app.
     */
    override fun restartApp(activity: Context?) {
        activity?.let {
            val intent = Intent(activity, SplashActivityDomestic::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
        Process.killProcess(Process.myPid())
    }

    /**
     * The install check only shows a toast. The path checks below decide whether anything is
     * shared.
     */
    override fun shareFileToQQ(activityOverride: Activity?, filePath: String?) {
        var packageInfo: PackageInfo? = null
        try {
            val app = PaxApplication.sApplication
            packageInfo = app.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (packageInfo == null) {
            // 本地未安装qq应用   toast msg
            SharedPrefsUtils.showToast("未检测到QQ应用，请先安装QQ")
        }

        if (filePath.isNullOrBlank()) {
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.no_expect_key_word_error))
            return
        }
        val uri: Uri?
        val file = File(filePath)
        if (!file.exists()) {
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.no_expect_key_word_error))
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val app = PaxApplication.sApplication
            uri = FileProvider.getUriForFile(app, PaxUrls.fileProviderAuthority, file)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.tencent.mobileqq") // qq包名
        intent.type = if (filePath.endsWith(".txt")) "text/plain" else "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        // Falls back to the current activity. When both are null, no chooser is shown.
        val activity = activityOverride ?: PaxBaseActivity.currentActivity
        activity?.startActivity(Intent.createChooser(intent, ""))
    }

    override fun shareFileToWeChat(filePath: String?, title: String?, description: String?) {
        if (filePath.isNullOrBlank()) {
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.no_expect_key_word_error))
            return
        }
        try {
            GlobalScope.launch { ShareEventReporter.report(null) }
        } catch (t: Throwable) {}

        val fileObj = WXFileObject()
        val api = WeChatApiHolder.api
        // Requires both a WeChat API level at or above the given constant and Android N or later.
        // Only then does WeChat get a FileProvider content URI with read access granted to its
        // package. Otherwise the raw path is passed.
        if (api.wxAppSupportAPI >= 0x27000D00
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val app = PaxApplication.sApplication
            val fileUri = FileProvider.getUriForFile(app, PaxUrls.fileProviderAuthority, File(filePath))
            app.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileObj.setFilePath(fileUri.toString())
        } else {
            fileObj.setFilePath(filePath)
        }

        val req = SendMessageToWX.Req()
        val msg = WXMediaMessage(fileObj)
        var newTitle = title
        // A blank title falls back to the part after the last '/'. For example,
        // "/sdcard/docs/a.pdf" gives "a.pdf". A path with no '/' keeps the blank or null title.
        if (newTitle.isNullOrBlank()) {
            if (filePath.isNotBlank() && filePath.contains("/")) {
                newTitle = filePath.substring(filePath.lastIndexOf("/") + 1)
            }
        }
        msg.title = newTitle
        if (!description.isNullOrBlank()) msg.description = description
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.transaction = WeChatApiHolder.appendTimestamp("txt")
        api.sendReq(req)
    }

    override fun shareImageToQQ(activity: Activity, imageLocalFilePath: String, isWechatFriend: Boolean, clickMarkCenter: Map<String, Any>?) {
        try {
            // The try only guards the launch call. An exception thrown inside the report coroutine
            // is not caught here.
            GlobalScope.launch { ShareEventReporter.report(clickMarkCenter) }
        } catch (t: Throwable) {}

        // Parameters follow the Tencent share bundle keys. cflag is 2 when isWechatFriend is true
        // and 1 otherwise.
        val params = Bundle()
        params.putInt("req_type", 5)
        params.putString("imageLocalUrl", imageLocalFilePath)
        params.putInt("cflag", if (isWechatFriend) 2 else 1)
        val listener = QqListener(1)
        QqConfig.tencent.shareToQQ(activity, params, listener)
    }

    override fun shareBitmapToWeChat(bmp: Bitmap, scene: Boolean, clickMarkCenter: Map<String, Any>?) {
        val api = WeChatApiHolder.api

        try {
            GlobalScope.launch { ShareEventReporter.report(clickMarkCenter) }
        } catch (t: Throwable) {}
        val imgObj = WXImageObject(bmp)

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The 80x80 thumbnail must be made before bmp is recycled. After this call the caller's
        // bitmap can no longer be drawn or reused.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true)
        bmp.recycle()
        val output = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        msg.thumbData = output.toByteArray()

        val req = SendMessageToWX.Req()
        req.transaction = WeChatApiHolder.appendTimestamp("img")
        req.message = msg
        // true posts to the timeline scene and false sends to a chat session. shareWebpageToWeChat
        // uses the same mapping.
        req.scene = if (scene) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    override fun shareWebpageToWeChat(url: String, title: String, summary: String, scene: Boolean, clickMarkCenter: Map<String, Any>?) {
        try {
            GlobalScope.launch { ShareEventReporter.report(clickMarkCenter) }
        } catch (t: Throwable) {}
        val webPageObj = WXWebpageObject()
        webPageObj.webpageUrl = url

        val msg = WXMediaMessage(webPageObj)
        msg.title = title
        msg.description = summary
        val app = PaxApplication.sApplication
        // The thumbnail comes from a bundled drawable. If decoding returns null, thumbData stays
        // null and the message is sent without a thumbnail.
        val thumbBmp = BitmapFactory.decodeResource(app.resources, R.drawable.logotranslation128)
        var thumbData: ByteArray? = null
        if (thumbBmp != null) {
            val output = ByteArrayOutputStream()
            thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            thumbData = output.toByteArray()
        }
        msg.thumbData = thumbData

        val req = SendMessageToWX.Req()
        req.transaction = WeChatApiHolder.appendTimestamp("webpage")
        req.message = msg
        req.scene = if (scene) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        WeChatApiHolder.api.sendReq(req)
    }

    override fun shareWebpageToQQ(activity: Activity, url: String, title: String, summary: String, isWechatFriend: Boolean, clickMarkCenter: Map<String, Any>?) {
        try {
            GlobalScope.launch { ShareEventReporter.report(clickMarkCenter) }
        } catch (t: Throwable) {}

        // req_type differs from shareImageToQQ, and the title, summary and target URL keys carry
        // the page. The cflag rule is the same as for images.
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", summary)
        params.putString("targetUrl", url)
        params.putInt("cflag", if (isWechatFriend) 2 else 1)
        val listener = QqListener(2)
        QqConfig.tencent.shareToQQ(activity, params, listener)
    }

    /**
     * True only when HuaweiAuthHolder reports the feature enabled and envStatus is 0 or 1. Any
     * other status gives false.
     */
    override fun isMembershipActive(activity: Activity): Boolean {
        return HuaweiAuthHolder.isHuaweiLianYunEnabled() &&
            HuaweiLianYunManager.envStatus.let { it == 0 || it == 1 }
    }

    /**
     * An explicit vipType wins. A null vipType falls back to the current user's, which is still
     * null when no user is loaded.
     */
    override fun openMembershipUpgrade(context: Context, from: String?, vipType: String?) {
        var newVipType = vipType
        if (newVipType == null) newVipType = UserSession.currentUser?.vipInfo?.vipType
        SharedPrefsUtils.openMembership(context, from, newVipType)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * A null context falls back to the application. CLEAR_TOP finishes any activities above an
     * existing MainActivityDomestic instead of adding a second one.
     */
    override fun openMainActivity(context: Context?) {
        val newContext = context ?: this@PaxDomesticApplication
        val intent = Intent(context ?: this@PaxDomesticApplication, MainActivityDomestic::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        newContext.startActivity(intent)
    }

    /**
     * Reapplies the app's chosen locale after any configuration change, so a system locale change
     * does not replace it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val application = PaxApplication.sApplication
        LanguageUtils.setAppLocale(application, if (LanguageUtils.language == "zh") Locale.CHINESE else Locale.ENGLISH)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
