/*
 * Reads and writes values in the shared preferences held by PrefsHolder, shows toasts and opens
 * the membership upgrade page. All readers query PrefsHolder.sharedPreferences directly. Writers
 * funnel into putPref, which saves in the background, or putPrefSync, which saves before
 * returning; both go through PrefsHolder.editor. Every toast call ends in showToastDebounced,
 * whose three private fields keep the last text, its time and the toast on screen across calls.
 */
package com.mobile.shannon.base.utils

import android.content.Intent
import com.mobile.shannon.pax.user.membership.MembershipUpgradeActivity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.web.PaxBizWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PrefsHolder
import kotlin.math.absoluteValue

object SharedPrefsUtils {
    @JvmStatic
    fun getPrefValue(key: String, defValue: Int): Any {
        // The Int comes back boxed as Any, so callers must cast it.
        return PrefsHolder.sharedPreferences.getInt(key, defValue)
    }

    @JvmStatic
    fun getBooleanPref(key: String): Boolean {
        // A key that was never written reads as true.
        return PrefsHolder.sharedPreferences.getBoolean(key, true)
    }

    @JvmStatic
    fun getIntPref(key: String, defValue: Int): Int {
        return PrefsHolder.sharedPreferences.getInt(key, defValue)
    }

    @JvmStatic
    fun getStringPref(key: String, defValue: String?): String? {
        return PrefsHolder.sharedPreferences.getString(key, defValue)
    }

    @JvmStatic
    fun putPref(key: String?, value: Any?) {
        // A null key or value writes nothing and leaves any stored value as it is.
        if (key == null || value == null) {
            return
        }
        with(PrefsHolder.editor) {
            // Types not listed are stored as their toString text, so a Double 1.5 becomes the
            // string "1.5" and can only be read back with getStringPref.
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
            // apply returns at once and writes to disk in the background; putPrefSync uses commit
            // instead, which blocks until the write finishes.
            apply()
        }
    }

    @JvmStatic
    fun putInt(key: String, value: Int) = putPref(key, value)

    /** value kept under key in the open preferences file (as putPref; PaxActionLambda's case 6 and CallbackTask call it). */
    @JvmStatic
    fun put(key: String, value: Any?) = putPref(key, value)

    /** Stores value under key in the preferences file selected now, as putPref does. */
    @JvmStatic
    fun saveValue(key: String, value: Any?) = putPref(key, value)

    /** putInt with the value first (camera2/interop/e's recent transcript); a null key writes nothing. */
    @JvmStatic
    fun putInt(value: Int, key: String?) {
        if (key != null) putInt(key, value)
    }

    @JvmStatic
    fun putPrefSync(value: Any?, key: String?) {
        if (key == null || value == null) {
            return
        }
        with(PrefsHolder.editor) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
            commit()
        }
    }

    private var lastToastInfo: String? = null
    private var lastToastTime: Long = 0
    private var currentToast: Toast? = null

    fun showHint(info: String) = showToast(info)

    @JvmStatic
    fun showToast(info: String) {
        showToastDebounced(info, false)
    }

    // The same message is not shown again within 2 seconds.
    @Synchronized
    fun showToastDebounced(info: String, isLong: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        // A different text always shows. The same text at 1000 ms and again at 2500 ms is skipped
        // (1500 < 2000), but it shows at 3000 ms. absoluteValue measures the gap even if the clock
        // moved backward.
        if ((lastToastInfo != info) || ((lastToastTime - currentTimeMillis).absoluteValue >= 2000)) {
            // The fields are updated before the launch, so a call right after this one is already
            // debounced.
            lastToastTime = currentTimeMillis
            lastToastInfo = info
            GlobalScope.launch(Dispatchers.Main) {
                // The previous toast is cancelled, so a new message replaces it instead of queuing
                // behind it.
                currentToast?.cancel()

                val toast = Toast.makeText(
                    PaxApplication.sApplication,
                    info,
                    if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                )
                currentToast = toast
                toast?.setGravity(Gravity.CENTER, 0, 0)
                currentToast?.show()
            }
        }
    }

    /**
     * Opens the membership upgrade page (MembershipUpgradeActivity) of the current environment, telling it where the user came from
     * and which membership to show (empty when not known).
     */
    @JvmStatic
    fun openMembership(context: Context, from: String?, vipType: String?) {
        // A null from or vipType becomes an empty query value, so both parameters are always
        // present in the URL.
        val url = Uri.parse(AppEnvironment.redirectUrl).buildUpon()
            .appendQueryParameter("from", from ?: "")
            .appendQueryParameter("vip_type", vipType ?: "")
            .build()
        context.startActivity(Intent(context, MembershipUpgradeActivity::class.java).putExtra("WEB_VIEW_URL", url.toString()))
    }
}

/** Shows [info] as SharedPrefsUtils.showToast does. */
fun showToast(info: String) = SharedPrefsUtils.showToast(info)
