/*
 * Helpers for app-wide chores, gathered in the AppUtils singleton: a key derived from the package
 * name, reflective system property reads, choosing a ROM adapter from the device brand, a click
 * cool-down, call-site log tags, TLS name parsing, query-string splitting and launching
 * FansAndSubscribesActivity with extras. getRomAdapter falls back to getSystemProperty for brands
 * it does not name. The three log helpers all build their tag through getLogTag, which depends on
 * the depth it is called from. mLastClickTime is the only shared mutable state and is read and
 * written under the AppUtils class lock.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import core.AppHolder
import com.bumptech.glide.manager.a_2
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.user.userpage.FansAndSubscribesActivity
import app.tasks2.ParsedUrl
import appcontext.getPaxApplication
import rom.RomInfo
import vendor.VendorRomInfo
import device.ColorOsRomInfo
import java.io.Closeable
import java.io.Serializable
import okhttp3.TlsVersion

object AppUtils {
    fun getPackageKey(): String {
        // Any failure reading the package name leaves an empty string, so the key is then built
        // from padding alone.
        val str = try {
            val ctx = AppHolder.appContext.applicationContext
            val packageName = ctx.packageName
            packageName
        } catch (e: Throwable) {
            ""
        }
        val KEY_PAD = "0000000000000000000000000000"
        // The padding makes short names long enough to cut, so the result is always 24 characters.
        // For example, "com.x" gives "com.x" followed by nineteen pad characters, and a
        // 30-character name keeps only its first 24.
        return (str + KEY_PAD).substring(0, 24)
    }

    /**
     * @param propName 属性键值
     * @return 获取系统属性值，只支持 Android。
     */
    fun getSystemProperty(propName: String): String {
        // Any reflection failure returns "" instead of throwing, so an absent property and a
        // failed lookup look the same to callers.
        return try {
            val spClz = Class.forName("android.os.SystemProperties")
            val getMethod = spClz.getDeclaredMethod("get", String::class.java)
            // 第一个参数是静态属性的值 不需要所以找 class 对应的类 直接传 null
            getMethod.invoke(null, propName) as String
        } catch (ex: Throwable) {
            ""
        }
    }

    fun getRomAdapter(): RomInfo? {
        val brand = Build.BRAND
        // An empty brand returns null before any matching is done.
        if (TextUtils.isEmpty(brand)) {
            return null
        }
        when {
            brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true)
                    || brand.equals("华为", ignoreCase = true) -> {
                // Huawei, Honor and the Chinese Huawei name share value 7 with the property
                // fallback below.
                return VendorRomInfo(7)
            }
            brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true)
                    || brand.equals("meitu", ignoreCase = true) || brand.equals("小米", ignoreCase = true)
                    || brand.equals("blackshark", ignoreCase = true) -> {
                return VendorRomInfo(12)
            }
            brand.equals("vivo", ignoreCase = true) -> {
                return VendorRomInfo(11)
            }
            brand.equals("oppo", ignoreCase = true) || brand.equals("oneplus", ignoreCase = true)
                    || brand.equals("realme", ignoreCase = true) -> {
                // Oppo, OnePlus and Realme get a ColorOsRomInfo with enabled set to false rather
                // than a VendorRomInfo.
                val adapter = ColorOsRomInfo()
                adapter.enabled = false
                return adapter
            }

            brand.equals("lenovo", ignoreCase = true) || brand.equals("zuk", ignoreCase = true) -> {
                // Lenovo and ZUK get an a_2 built with 0, with its a and b set to false.
                val adapter = a_2(0)
                adapter.a = false
                adapter.b = false
                return adapter
            }
            brand.equals("nubia", ignoreCase = true) -> {
                return VendorRomInfo(9)
            }
            brand.equals("samsung", ignoreCase = true) -> {
                return VendorRomInfo(10)
            }

            else -> {
                // Brands not listed above are still routed to 7 if either system property is
                // non-empty, so this check runs before the Meizu test.
                val emui = getSystemProperty("ro.build.version.emui")
                val sc = getSystemProperty("hw_sc.build.platform.version")
                if (!TextUtils.isEmpty(emui) || !TextUtils.isEmpty(sc)) {
                    return VendorRomInfo(7)
                }

                if (brand.equals("meizu", ignoreCase = true) || brand.equals("mblu", ignoreCase = true)) {
                    return VendorRomInfo(8)
                }
            }
        }
        // Unrecognised brands with neither property set end here with null.
        return null
    }

    /**
     * -1 makes the first check normally see a large gap and pass.
     */
    @JvmField
    var mLastClickTime: Long = -1
    val isFastClick: Boolean
        get() {
            val COOL_INTERVAL = 3000
            // The lock makes the read-compare-update of mLastClickTime atomic across threads.
            synchronized(AppUtils::class.java) {
                val currentTimeMillis = SystemClock.elapsedRealtime()
                val timeDiff = currentTimeMillis - mLastClickTime
                // A rejected click does not move the timestamp, so the 3000 ms window counts from
                // the last accepted click. With an accepted click at 10000 and a check at 11500,
                // the gap is 1500 and the result is true. At 13200 the gap is 3200, so the result
                // is false and 13200 is stored.
                if (timeDiff < COOL_INTERVAL) {
                    return true
                } else {
                    mLastClickTime = currentTimeMillis
                    return false
                }
            }
        }

    // Closes the receiver; a close failure is rethrown when there is no cause, else added to the cause as suppressed.
    inline fun Closeable?.closeQuietly(e: Throwable?) {
        try {
            // A null receiver closes nothing and never throws.
            this?.close()
        } catch (closeException: Throwable) {
            when {
                e == null -> throw closeException
                else -> e.addSuppressed(closeException)
            }
        }
    }

    fun logDebug(message: String?) {
        Log.d(getLogTag(), "$message")
    }

    fun parseTlsVersion(javaName: String): TlsVersion {
        // Maps the Java protocol names onto okhttp's TlsVersion. Any other name throws
        // IllegalArgumentException.
        return when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }

    // Builds the tag from the stack frame four levels up: class, method and line of the logging call site.
    fun getLogTag(): String {
        val stacks = Thread.currentThread().stackTrace
        // logDebug, logInfo and logWarning each add one frame, so calling getLogTag from any other
        // depth reads the wrong frame.
        val targetStackTrace = stacks[4]
        val fullClassName = targetStackTrace.className
        val logTagFormat = "%s.%s(L:%d)"
        // Keeps only the simple class name, so "app.util.Foo" becomes "Foo". A name without dots
        // is kept whole because lastIndexOf returns -1.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = targetStackTrace.methodName
        val lineNumber = targetStackTrace.lineNumber

        val logTag = String.format(logTagFormat, className, methodName, lineNumber)
        return "ZXingLite|$logTag"
    }

    fun startFansAndSubscribesActivity(context: Context, uid: Long?, subscribesCount: Int?, fansCount: Int?, initType: String?) {
        val extras = arrayOf<Pair<String, Any?>>(
            Pair("uid", uid),
            Pair("subscribes_count", subscribesCount),
            Pair("fans_count", fansCount),
            Pair("init_type", initType)
        )
        val intent = Intent(context, FansAndSubscribesActivity::class.java)
        // Null values are skipped; other values are put by their type
        for (extra in extras) {
            // String is itself Serializable, so its branch must come before the Serializable one
            // to use the String overload.
            val value = extra.second ?: continue
            when (value) {
                is String -> intent.putExtra(extra.first, value)
                is Int -> intent.putExtra(extra.first, value)
                is Long -> intent.putExtra(extra.first, value)
                is Float -> intent.putExtra(extra.first, value)
                is Double -> intent.putExtra(extra.first, value)
                is IntArray -> intent.putExtra(extra.first, value)
                is LongArray -> intent.putExtra(extra.first, value)
                is Serializable -> intent.putExtra(extra.first, value)
                else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use context.startActivity.")
            }
        }
        context.startActivity(intent)
    }

    fun logInfo(message: String?) {
        Log.i(getLogTag(), "$message")
    }

    fun parseUrl(url: String?): ParsedUrl {
        Log.e("PaxUrlParser", "parse:$url")
        // The path starts empty, so null, blank or failed input still returns a usable object with
        // params left unset.
        val parsedUrl = ParsedUrl(7, false)
        parsedUrl.path = ""
        if (url != null) {
            val target = url.trim()
            if (target != "") {
                try {
                    // Only the first two "?" segments are used: "a?b?c" gives path "a" and params
                    // parsed from "b".
                    val pathAndQuery = target.split("\\?".toRegex()).toTypedArray()
                    parsedUrl.path = pathAndQuery[0]
                    if (pathAndQuery.size == 1) {
                        return parsedUrl
                    }
                    val params = pathAndQuery[1].split("&".toRegex()).toTypedArray()
                    parsedUrl.params = HashMap<String, String>()
                    for (keyValue in params) {
                        val pair = keyValue.split("=".toRegex()).toTypedArray()
                        (parsedUrl.params as HashMap<String, String>?)?.put(pair[0], pair[1])
                    }
                } catch (t: Throwable) {
                    Log.e("PaxUrlParser", "parse url error: $url")
                }
            }
        }
        return parsedUrl
    }

    fun logWarning(message: String?) {
        Log.w(getLogTag(), "$message")
    }
}
