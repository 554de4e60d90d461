/*
 * Acts as a lambda-style callback whose single invoke runs one of many actions, picked by the
 * integer type given at construction. Depending on the code, it dismisses the loading dialog,
 * returns option lists built from string resources, obtains API service objects from
 * ApiConfig.container, builds an OkHttpClient or a MediaPlayer, collects device details into a
 * DeviceInfo, posts EventBus events, or ends the process. The result type is Any, so each caller
 * must know which code it used and cast the result. No state is kept between calls.
 */
package com.mobile.pitaya.appdomestic

import android.app.ActivityManager
import android.content.pm.PackageInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.DeviceInfo
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.event.RequestDrawOverLaysEvent
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.LanguageUtils
import api.ApiConfig
import api.AnalyticsApi
import api.CommentApi
import api.DiscoverApi
import api.PaxApi
import api.PaxApi2
import api.ReadApi
import api.ResourceApi
import api.StoreApi
import api.WritingApi
import com.mobile.shannon.pax.PaxApplication
import net.quameren.RequestInterceptor
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Because type is fixed at construction, one instance always performs the same action. Codes 0, 4,
 * 11 and 12 do nothing but return Unit, while codes 1 to 3, 5 to 7, 9 and 15 only dismiss the
 * loading dialog and return Unit.
 */
class AppServiceProvider(val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                return Unit
            }
            1 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            2 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            3 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            4 -> {
                return Unit
            }
            5 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            6 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            7 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            8 -> {
                return com.bumptech.glide.e.h("火龙果", "Pitaya")
            }
            9 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            10 -> {
                // Kills the current process and then calls exitProcess as a fallback. Neither call
                // returns, so this branch produces no value for the caller.
                Process.killProcess(Process.myPid())
                exitProcess(1)
            }
            11 -> {
                return Unit
            }
            12 -> {
                return Unit
            }
            13 -> {
                // Builds eight pairs in a fixed order. The first element of each pair comes from
                // d_2.k with a string resource, and the second is a fixed English key.
                return arrayListOf(Pair(d_2.k(R.string.adventurous), "adventurous"), Pair(d_2.k(R.string.empathetic), "empathetic"), Pair(d_2.k(R.string.excited), "excited"), Pair(d_2.k(R.string.friendly), "friendly"), Pair(d_2.k(R.string.luxury), "luxury"), Pair(d_2.k(R.string.persuasive), "persuasive"), Pair(d_2.k(R.string.professional), "professional"), Pair(d_2.k(R.string.witty), "witty"))
            }
            14 -> {
                // Builds ten pairs with the same shape as code 13, but the second elements are
                // different fixed literals. The last entry uses the enter_a_style resource.
                return arrayListOf(Pair(d_2.k(R.string.professional), "专业的"), Pair(d_2.k(R.string.excited), "活泼的"), Pair(d_2.k(R.string.witty), "诙谐幽默的"), Pair(d_2.k(R.string.roast), "吐槽"), Pair(d_2.k(R.string.oral), "口语"), Pair(d_2.k(R.string.written), "书面语"), Pair(d_2.k(R.string.official), "公务员"), Pair(d_2.k(R.string.redbook), "小红书"), Pair(d_2.k(R.string.journalistic), "媒体评论"), Pair(d_2.k(R.string.enter_a_style), "输入其他风格"))
            }
            15 -> {
                DialogHelper.dismissLoading()
                return Unit
            }
            16 -> {
                // The constant 11111 is passed unchanged to whichever subscriber handles
                // RequestDrawOverLaysEvent.
                EventBus.getDefault().post(RequestDrawOverLaysEvent(11111))
                return Unit
            }
            17 -> {
                // API codes 17 to 22, 24, 26 and 28 each call ApiConfig.container.create on every
                // invoke. A caller that wants to reuse one instance must keep the result itself.
                return ApiConfig.container.create(WritingApi::class.java) as WritingApi
            }
            18 -> {
                return ApiConfig.container.create(ResourceApi::class.java) as ResourceApi
            }
            19 -> {
                return ApiConfig.container.create(CommentApi::class.java) as CommentApi
            }
            20 -> {
                return ApiConfig.container.create(AnalyticsApi::class.java) as AnalyticsApi
            }
            21 -> {
                return ApiConfig.container.create(DiscoverApi::class.java) as DiscoverApi
            }
            22 -> {
                return ApiConfig.container.create(StoreApi::class.java) as StoreApi
            }
            23 -> {
                // Returns a newly constructed player in its idle state, so the caller must still
                // set a data source and prepare it.
                val mediaPlayer: MediaPlayer = MediaPlayer()
                mediaPlayer.setAudioStreamType(3)
                return mediaPlayer
            }
            24 -> {
                return ApiConfig.container.create(ReadApi::class.java) as ReadApi
            }
            25 -> {
                // A new client is built on every invoke, with 120-second connect, read and write
                // timeouts. The RequestInterceptor is added only in debug builds, so release
                // clients have no interceptor.
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                val timeUnit: TimeUnit = TimeUnit.SECONDS
                builder.connectTimeout(120L, timeUnit)
                builder.readTimeout(120L, timeUnit)
                builder.writeTimeout(120L, timeUnit)
                if (AppEnvironment.isDebugBuild()) {
                    PaxApplication.getPaxApplication()
                    PaxApplication.getPaxApplication()
                    val requestInterceptor: RequestInterceptor = RequestInterceptor(0)
                    builder.addInterceptor(requestInterceptor)
                }
                return builder.build()
            }
            26 -> {
                return ApiConfig.container.create(PaxApi::class.java) as PaxApi
            }
            27 -> {
                PaxApplication.getPaxApplication().getSystemService("phone") as TelephonyManager
                val deviceInfo: DeviceInfo = DeviceInfo()
                deviceInfo.setLocale(PaxApplication.getPaxApplication().getChannelName())
                deviceInfo.setApiVersion(Build.VERSION.SDK_INT.toString())
                deviceInfo.setDeviceModel(Build.MODEL)
                deviceInfo.setDeviceType(if (DeviceUtils.isLargeScreen()) "pad" else "phone")
                val brand: String? = Build.BRAND
                var string: String
                if (brand != null) {
                    string = brand.replace("\n", "")
                    // URL-encode brands that contain control or non-ASCII characters
                    for (i in 0 until string.length) {
                        val c: Char = string[i]
                        if (c <= '\u001f' || c >= '\u007f') {
                            string = URLEncoder.encode(string, "UTF-8")
                            // The loop stops at the first matching character, so the string is
                            // encoded exactly once instead of once per matching character.
                            break
                        }
                    }
                } else {
                    string = "null"
                }
                deviceInfo.setBrand(string)
                deviceInfo.setLanguage(LanguageUtils.language)
                // The Android ID is read only after the user has agreed to the policy. Otherwise
                // the field keeps whatever value DeviceInfo starts with.
                if (PaxPrefs.policyAgree) {
                    deviceInfo.setAndroidID(Settings.System.getString(PaxApplication.getPaxApplication().getContentResolver(), "android_id"))
                }
                deviceInfo.setPackageName(PaxApplication.getPaxApplication().getPackageName())
                val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
                (PaxApplication.getPaxApplication().getSystemService("activity") as ActivityManager).getMemoryInfo(memoryInfo)
                // Any environment type other than 0 is reported as ENV_TEST.
                deviceInfo.setEnvironment(if (AppEnvironment.environmentType == 0) "ENV_PRODUCT" else "ENV_TEST")
                deviceInfo.setChannelName(DeviceUtils.getChannel())
                deviceInfo.setOaid("")
                // If the package lookup fails, the error is only logged and the version fields
                // stay unset. The partly filled DeviceInfo is still returned.
                try {
                    val packageInfo: PackageInfo = PaxApplication.getPaxApplication().getPackageManager().getPackageInfo(PaxApplication.getPaxApplication().getPackageName(), 0)
                    deviceInfo.setApkVersionName(packageInfo.versionName)
                    deviceInfo.setApkVersionCode(packageInfo.versionCode)
                } catch (th: Throwable) {
                    Log.e("pitaya", "can not get apkVersionName:" + th)
                }
                return deviceInfo
            }
            28 -> {
                return ApiConfig.container.create(PaxApi2::class.java) as PaxApi2
            }
        }
        // This is reached only for type codes outside 0 to 28, because every listed code either
        // returns or ends the process. Such codes post a work-type file-changed event and return
        // Unit.
        EventBus.getDefault().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
        return Unit
    }
}
