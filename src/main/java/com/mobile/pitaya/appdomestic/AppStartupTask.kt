/*
 * Runs the domestic app's startup work as a suspend function: it may preload books, bumps a stored
 * launch count, requests bilingual status and font lists, may show a one-time rating dialog, then
 * checks for updates through Huawei's SDK or the app's own flow. Preference access goes through
 * the shared PrefsHolder, whose current file is set by switchPreferences, so each read or write is
 * preceded by a switch to the file it needs. Dialog and update-flow steps run inside
 * withContext(Dispatchers.Main); the rest run on the caller's dispatcher.
 */
package com.mobile.pitaya.appdomestic

import android.util.Log
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.request.AccountAuthParams
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.PreloadHotBooksCallback
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.checkAppUpdateFlow
import com.mobile.shannon.pax.controllers.PitayaServiceProvider
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.dialog.RateDialogClickListener
import com.mobile.shannon.pax.util.dialog.RateLaterClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefsHolder

/* Makes the given preferences file the current one, opening it if it is not already. */
private fun switchPreferences(name: String) {
    // Later reads of PrefsHolder.sharedPreferences go to whichever file was switched in last.
    if (PrefsHolder.spName != name) {
        // Mode 0 is Context.MODE_PRIVATE.
        PrefsHolder.sharedPreferences = sApplication.getSharedPreferences(name, 0)
        // The editor is rebuilt here so that writes go to the same file as reads.
        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
        // The name is recorded last, so a repeat call with the same name skips reopening.
        PrefsHolder.spName = name
    }
}

suspend fun runAppStartupTask(activity: MainActivityDomestic) {
    // This must run before any WebView is created, so that WebViews draw the whole document rather
    // than only the visible part.
    WebView.enableSlowWholeDocumentDraw()

    /* Preload offline book. */
    switchPreferences("pax_common")
    // A missing key counts as true, so the fetch repeats on each start until the flag is stored as
    // false.
    if (PrefsHolder.sharedPreferences.getBoolean("FIRST_PRE_LOAD_HOT_BOOKS", true)) {
        ServiceController.fetchAigcItems(PreloadHotBooksCallback())
    }

    // The count is read before the file switch; a stored count of 7 becomes 8 here.
    val launchTimes = PaxPrefs.getLaunchTimes() + 1
    switchPreferences("pax_user")
    SharedPrefsUtils.putPref("LAUNCH_TIMES", launchTimes)

    BookRepository.requestBilingualStatus()
    PitayaServiceProvider.setUpFontLists()
    // The file is reselected so that the read below comes from pax_user, whatever file is current.
    switchPreferences("pax_user")
    // The dialog is due while the flag is missing or true and the count is at least 8; a count of
    // 8 with no flag shows it.
    val shouldShow = PrefsHolder.sharedPreferences.getBoolean("COMMENT_PITAYA_DIALOG_SHOULD_SHOW", true)
            && PaxPrefs.getLaunchTimes() >= 8
    if (shouldShow) {
        withContext(Dispatchers.Main) {
            if (activity != null) {
                val dialog = MaterialDialog(activity)
                // Back presses and outside taps do not close the dialog.
                dialog.cancelable(false)
                dialog.cornerRadius(16f)
                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_pitaya, null)
                contentView.findViewById<TextView>(R.id.mGoAppStoreBtn).setOnClickListener(RateDialogClickListener(activity, dialog, 0))
                contentView.findViewById<TextView>(R.id.mComplainBtn).setOnClickListener(RateDialogClickListener(activity, dialog, 1))
                contentView.findViewById<TextView>(R.id.mLaterBtn).setOnClickListener(RateLaterClickListener(dialog, 7))
                // Attach the inflated content view to the dialog.
                dialog.customView(view = contentView)
                dialog.show()
                DialogHelper.registerDialog(activity, dialog)
            }
            switchPreferences("pax_user")
            // The flag is written right after the dialog step, so later starts skip the dialog.
            SharedPrefsUtils.putPref("COMMENT_PITAYA_DIALOG_SHOULD_SHOW", false)
        }
    }

    if (activity != null && HuaweiAuthHolder.isHuaweiLianYunEnabled()) {
        // The init result is only logged, and startup goes on without waiting for it.
        JosApps.getJosAppsClient(activity).init(AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM))
            .addOnSuccessListener { Log.d("HUAWEI", "Huawei MetaSpaceSDK Init Success") }
            .addOnFailureListener { Log.d("HUAWEI", "Huawei MetaSpaceSDK Init Failed") }
        HuaweiLianYunManager.checkEnvReady(activity, false, null)
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, HuaweiUpdateCallback(activity));
    } else {
        // Other channels ask the app's server; a version the user put off is not offered again.
        withContext(Dispatchers.Main) { checkAppUpdateFlow(false, activity, false) }
    }
}
