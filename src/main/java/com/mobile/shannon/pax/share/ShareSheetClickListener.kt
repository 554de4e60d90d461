/*
 * Handles clicks on an image's share sheet, where mActionId picks one of three download paths.
 * Each path shows the loading dialog first and passes a lambda that dismisses it. Action 0 runs
 * downloadToDownloadsSuspend on GlobalScope with CopyUrlListener(2). Action 1 calls
 * AppUtils.launchDownload with a ViewLoadingHelper. Any other id also launches ImageSaveTask, then
 * downloads with a HuaweiPurchaseCallback built for each result.
 */
package com.mobile.shannon.pax.share

import android.app.Activity
import android.view.View
import com.mobile.pitaya.appdomestic.HuaweiPurchaseCallback
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.appfunc.downloadToDownloadsSuspend
import com.mobile.shannon.pax.common.ImageSaveTask
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareSheetClickListener(private val thisInstance: Activity, private val imageUrl: String, private val imageInfo: String, private val mActionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this@ShareSheetClickListener.mActionId) {
            0 -> {
                DialogHelper.showLoading(this@ShareSheetClickListener.thisInstance)
                // This is launched on GlobalScope, so the download is not tied to the activity's
                // lifecycle. The activity itself is not passed to this call.
                GlobalScope.launch { downloadToDownloadsSuspend(
                    this@ShareSheetClickListener.imageUrl,
                    this@ShareSheetClickListener.imageInfo,
                    null,
                    CopyUrlListener(2),
                    { DialogHelper.dismissLoading() }
                ) }
            }
            1 -> {
                DialogHelper.showLoading(this@ShareSheetClickListener.thisInstance)
                AppUtils.launchDownload(
                    this@ShareSheetClickListener.imageUrl,
                    this@ShareSheetClickListener.imageInfo,
                    ViewLoadingHelper(this@ShareSheetClickListener.thisInstance, 0),
                    { DialogHelper.dismissLoading() }
                )
            }
            else -> {
                try {
                    // ImageSaveTask is launched here with no discover map, unlike in the listeners
                    // that pass a discover type and id.
                    GlobalScope.launch(block = ImageSaveTask(null, null))
                } catch (e: Throwable) {
                    // launch failures are ignored
                }
                DialogHelper.showLoading(this@ShareSheetClickListener.thisInstance)
                // A fresh HuaweiPurchaseCallback with action 3 and the image info is created for
                // each result and invoked with it.
                AppUtils.launchDownload(
                    this@ShareSheetClickListener.imageUrl,
                    this@ShareSheetClickListener.imageInfo,
                    { HuaweiPurchaseCallback(this@ShareSheetClickListener.thisInstance, 3, this@ShareSheetClickListener.imageInfo)(it) },
                    { DialogHelper.dismissLoading() }
                )
            }
        }
    }
}
