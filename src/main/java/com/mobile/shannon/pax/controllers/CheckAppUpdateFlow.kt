/*
 * Asks the server for its newest app version, decides whether to offer it, and if so shows a
 * non-cancelable update dialog on the given activity. A manual check compares only the installed
 * version code with the server's. An automatic check also skips any version at or below the code
 * stored under LatestUpdateIgnoreVersionCode. The dialog's buttons lead to startAppUpdate, which
 * opens the download link, or to ignoreUpdateVersion, which records the offered version. A timeout
 * or a non-success result shows a network error toast, and the already-latest toast appears only
 * when showToast is set.
 */
package com.mobile.shannon.pax.controllers

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import android.net.Uri
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.mobile.shannon.pax.PaxApplication.Companion as AppContext
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.AppUtils
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.entity.CheckAppUpdateResponse
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.withTimeoutOrNull
import prefs.PrefsHolder as SharedPrefsStore

suspend fun checkAppUpdateFlow(isManualUpdate: Boolean, activity: PaxBaseActivity, showToast: Boolean) {
    // A request slower than 5000 ms yields null, which fails the SuccessResult check and falls
    // through to the network error toast.
    val result = withTimeoutOrNull(5000L) { checkUpdateRequest() }
    if (result is SuccessResult) {
        val response = result.data
        val hasNewVersion = if (isManualUpdate) {
            AppUtils.getAppVersionCode() < response.versionCode
        } else if (AppUtils.getAppVersionCode() >= response.versionCode) {
            false
        } else {
            // Automatic checks skip a version the user chose to ignore
            if (SharedPrefsStore.spName != "pax_user") {
                // The shared PrefsHolder is switched to the pax_user file only when it currently
                // holds another file, so the read below always comes from pax_user.
                SharedPrefsStore.sharedPreferences = AppContext.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                SharedPrefsStore.editor = SharedPrefsStore.sharedPreferences.edit()
                SharedPrefsStore.spName = "pax_user"
            }
            // The default is the installed code. With nothing stored, installed 10 and server 12
            // give 10 < 12, so the dialog shows; a stored 12 gives 12 < 12, which is false, so it
            // does not.
            SharedPrefsStore.sharedPreferences.getInt("LatestUpdateIgnoreVersionCode", AppUtils.getAppVersionCode()) < response.versionCode
        }
        if (hasNewVersion) {
            val context: Context? = activity
            val version = "v" + response.version
            val content = response.description
            val onCancel = { ignoreUpdateVersion(response) }
            val onUpdate = { startAppUpdate(response, activity) }
            if (context == null) return
            val dialog = MaterialDialog(context)
            dialog.cancelable(false)
            dialog.cornerRadius(16f)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null)
            view.findViewById<TextView>(R.id.mTitleTv).text =
                if (LanguageUtils.isChinese()) version + "\u7248\u672c\u66f4\u65b0\uff01" else version + " update!"
            view.findViewById<TextView>(R.id.mContentTv).text = content
            val updateBtn = view.findViewById<TextView>(R.id.mBtn0)
            updateBtn.text = context.getString(R.string.update_now)
            updateBtn.setOnClickListener {
                onUpdate()
                dialog.dismiss()
            }
            val cancelBtn = view.findViewById<TextView>(R.id.mBtn1)
            cancelBtn.text = context.getString(R.string.cancel_next_time)
            cancelBtn.setOnClickListener {
                onCancel()
                dialog.dismiss()
            }
            // Closing with this button records nothing, so the next automatic check offers the
            // same version again.
            view.findViewById<ImageView>(R.id.mCloseBtn).setOnClickListener { dialog.dismiss() }
            dialog.customView(view = view)
            dialog.show()
            DialogHelper.registerDialog(context, dialog)
            // Returning here skips the already-latest toast.
            return
        }
        // This is reached only when no newer version is offered.
        if (showToast) {
            ToastUtils.showToast(activity.getString(R.string.already_latest_hint))
        }
    } else {
        ToastUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.network_error))
    }
}

/** GET pkg/mobile/info: the newest version the server offers. */
suspend fun checkUpdateRequest() = FontController.handleApiCall(false) { FontController.getResourceApi().getAppUpdateInfo() }

/** "Next time": automatic checks pass over this version from now on. */
fun ignoreUpdateVersion(response: CheckAppUpdateResponse) = PaxPrefs.setLatestUpdateIgnoreVersionCode(response.versionCode)

/** "Update now": the download link opens in the browser. */
fun startAppUpdate(response: CheckAppUpdateResponse, activity: PaxBaseActivity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.downloadUrl.orEmpty())))
}
