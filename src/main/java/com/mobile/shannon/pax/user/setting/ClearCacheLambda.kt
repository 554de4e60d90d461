/*
 * Clears the "pax_read" preferences file and the app's cache directories: internal always,
 * external only when storage is mounted. It then resets SettingActivity's cache-size label to a
 * formatted zero on the main dispatcher.
 */
package com.mobile.shannon.pax.user.setting

import android.content.Context
import android.os.Environment
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.PaxApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsHolder

internal class ClearCacheLambda(val activity: SettingActivity) {

    internal suspend fun invoke(scope: CoroutineScope) {
        // Point the shared preferences holder at the "pax_read" file before clearing it
        if (PrefsHolder.spName != "pax_read") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_read"
        }
        PrefsHolder.editor.clear()
        // apply() writes the cleared editor state to the preferences file without blocking this
        // coroutine.
        PrefsHolder.editor.apply()
        val context: Context = activity
        AppUtils.deleteRecursively(context.cacheDir)
        // This uses the same MEDIA_MOUNTED check as SettingActivity.initViews when it sums the
        // cache size.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            AppUtils.deleteRecursively(context.externalCacheDir)
        }
        // The deletions run on whatever dispatcher the caller chose, so the label write is posted
        // to Dispatchers.Main, where views may be touched.
        scope.launch(Dispatchers.Main) {
            activity.binding.labelOne.text = AppUtils.formatFileSize(0)
        }
    }
}
