/*
 * Runs the app's startup work as one ordered suspend call. It enlarges the SQLite cursor window,
 * launches background prefetch and word-library jobs, and records network state. It then loads
 * fonts and bundled word lists, trims the audio cache and syncs cloud data for a logged-in user.
 * Crash reporting and push start only after privacy consent. Several steps share the global
 * PrefsHolder and switch its active file between "pax_biz" and "pax_user", so each read depends on
 * the switch just before it.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import android.database.CursorWindow
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.aigc.ServerFontsCallback
import com.mobile.shannon.pax.appfunc.NetworkStateCallback
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.DefaultFontStore
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.fetchDefaultConfigCoroutine
import com.mobile.shannon.pax.controllers.PrefetchCoroutine
import com.mobile.shannon.pax.controllers.SortComparator
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WordLibUpdateCoroutine
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.login.LoginHelper
import com.blankj.utilcode.util.AppUtils
import com.tencent.bugly.crashreport.CrashReport
import global.AppGlobals
import prefs.PrefsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

internal class AppStartupCoroutine(private val domesticApp: PaxDomesticApplication) {
    suspend fun run() {
        // 修改 CursorWindow.sCursorWindowSize
        try {
            // Sets a private static field by reflection to 100 * 1024 * 1024 bytes (100 MiB) so
            // cursors can hold larger query results; if the field is absent or inaccessible, the
            // exception is printed and startup continues with the default size.
            val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
            field.isAccessible = true
            field.set(null, 100 * 1024 * 1024)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Preload user data.
        GlobalScope.launch(Dispatchers.IO, block = PrefetchCoroutine(2, null))
        LoginHelper.preloadInBackground()

        // Track network changed.
        run {
            val application = PaxApplication.sApplication
            val connMgr = (PaxApplication.getPaxApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            if (connMgr != null) {
                // A null networkInfo (no active network) falls through to 1, not available.
                val networkInfo = connMgr.activeNetworkInfo
                // 0: available, 1: not available.
                AppGlobals.networkState = if (networkInfo?.isAvailable == true) 0 else 1

                val request = NetworkRequest.Builder().build()
                // The state is written before the callback is registered, so
                // AppGlobals.networkState holds a value from this point even before any callback
                // arrives.
                connMgr.registerNetworkCallback(request, NetworkStateCallback())
            }
        }

        // Config related init.
        FontController.handleApiCall(false, fetchDefaultConfigCoroutine())
        // Clearing before refilling keeps the bundled defaults from being duplicated, and initFont
        // starts from exactly that list.
        FontController.fontItems.clear()
        FontController.fontItems.addAll(DefaultFontStore.data)
        FontController.initFont(ServerFontsCallback())
        DefaultWordBooks.wordListInfos.forEach {
            PaxDatabaseHolder.loadWordListFromAssets(it)
        }
        DiscoverTagController.getTagList()

        // Device Info init.
        DeviceUtils.getDeviceInfo()

        // App version code.
        PrefsHolder.useDefaultPrefs()
        // Read before the put below overwrites it, so it holds the code stored on the previous
        // launch; on a first install the default makes it equal to the current code.
        val versionCodeCache = SharedPrefsUtils.getIntPref("APP_VERSION_CODE", AppUtils.getAppVersionCode())
        val appVersionCode = AppUtils.getAppVersionCode()
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.putPref("APP_VERSION_CODE", AppUtils.getAppVersionCode())

        // Word lib init.
        if (PrefsHolder.spName != "pax_biz") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_biz"
        }
        // A missing key reads as -1, so a first launch and any stored version below 7 both start
        // the word-library update in the background.
        if (PrefsHolder.sharedPreferences.getInt("WORD_LIB_VERSION_OF_ASSET_PREF", -1) < 7) {
            GlobalScope.launch(Dispatchers.IO, block = WordLibUpdateCoroutine(2, null))
        }

        // Audio cache max 1000.
        try {
            val list = File(AudioCacheManager.cacheDir()).listFiles()!!
            // Only the first 1000 files in SortComparator(5) order are kept; with 1200 files,
            // indices 1000 to 1199 (200 files) are deleted. A missing directory makes listFiles()
            // return null and the !! throw, which the catch logs.
            list.sortWith(SortComparator(5))
            val maxCount = 1000
            if (list.size > maxCount) {
                list.forEachIndexed { index, file ->
                    if (index >= maxCount) {
                        file.delete()
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("pitaya", "checkAndClearAudioCache error.")
            e.printStackTrace()
        }

        // Sync user data from cloud.
        if (UserSession.isLoggedIn()) {
            UserSession.fetchUserInfo(null)
            WordRepository.loadVocabulary(null)
            StudyDataRepository.fetchExerciseCollection(null)
            StudyDataRepository.syncCustomWordBooks(true, null)
            UserSession.refreshVipType()
            StudyDataRepository.loadStudyBoardItems(null)
            StudyDataRepository.loadReviewBoardItems(null)
        }

        // Statistic init.
        val isAgreePrivacyPolicy = PaxPrefs.policyAgree
        // DA init.
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // -1 means no first-launch id was ever stored; once one is written, later launches keep
        // it.
        if (PrefsHolder.sharedPreferences.getLong("FIRST_LAUNCH_ID", -1L) < 0) {
            val id = PaxApplication.firstLaunchId
            // Repeats the "pax_user" switch so the put below writes to the same file the check
            // just read.
            if (PrefsHolder.spName != "pax_user") {
                PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            SharedPrefsUtils.putPref("FIRST_LAUNCH_ID", id)
        }
        // policyAgree is read once above; without consent, neither crash reporting nor push is set
        // up.
        if (isAgreePrivacyPolicy) {
            CrashReport.initCrashReport(domesticApp, "YOUR_BUGLY_APP_ID", AppEnvironment.isDebugBuild())
            CrashReport.setUserId(UserSession.currentUserId().toString())
        }
        if (isAgreePrivacyPolicy) {
            MobPush.setNotifyIcon(R.drawable.ic_launcher_foreground)
            // Reports granted consent to MobSDK before the push receiver is added.
            MobSDK.submitPolicyGrantResult(true)
            MobPush.addPushReceiver(MobPushLogReceiver())
        }
    }

}

/** PaxDomesticApplication.onCreate's SDK setup, launched there on IO: AppStartupCoroutine's run. */
object DomesticSdkInitializer {
    suspend fun init(app: PaxDomesticApplication) = AppStartupCoroutine(app).run()
}
