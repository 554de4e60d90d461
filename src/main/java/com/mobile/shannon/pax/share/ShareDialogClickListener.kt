/*
 * Handles clicks for a share bottom sheet with two actions picked by a private mode. The
 * constructor taking shareUrl before shareDialog gives mode 0, which copies the URL to the
 * clipboard. The one taking shareDialog first gives mode 1, which offers the URL as plain text
 * through the system chooser. Each click first launches ImageSaveTask with the discover map, then
 * performs the action, logs an analytics event and dismisses the dialog held in shareDialog.
 * Because the two public constructors differ only in parameter order, swapping those two arguments
 * swaps the action.
 */
package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.common.ImageSaveTask
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.mobile.shannon.pax.PaxApplication as PaxUtils

/**
 * shareDialog is a shared reference cell, so the dialog can be stored into it after this listener
 * is built. By click time it must hold a BottomSheetDialog, or the cast fails.
 */
class ShareDialogClickListener private constructor(
    private val mode: Int,
    private val discoverType: String,
    private val discoverId: String,
    private val thisInstance: Activity,
    private val shareUrl: String,
    private val shareDialog: Ref.ObjectRef<*>
) : View.OnClickListener {

    /** Copies the share URL. */
    constructor(
        discoverType: String,
        discoverId: String,
        thisInstance: Activity,
        shareUrl: String,
        shareDialog: Ref.ObjectRef<*>
    ) : this(0, discoverType, discoverId, thisInstance, shareUrl, shareDialog)

    /** Shares the URL as plain text through the system chooser. */
    constructor(
        discoverType: String,
        discoverId: String,
        thisInstance: Activity,
        shareDialog: Ref.ObjectRef<*>,
        shareUrl: String
    ) : this(1, discoverType, discoverId, thisInstance, shareUrl, shareDialog)

    override fun onClick(view: View) {
        val discoverMap = mapOf("discover_type" to this@ShareDialogClickListener.discoverType, "discover_id" to this@ShareDialogClickListener.discoverId)
        try {
            // This is fired on GlobalScope and not awaited, so the action below runs whether or
            // not the task has finished. Only a throw from launch itself is swallowed.
            GlobalScope.launch(block = ImageSaveTask(discoverMap, null))
        } catch (e: Throwable) {
            // launch failures are ignored
        }
        when (this@ShareDialogClickListener.mode) {
            0 -> {
                AppUtils.copyToClipboard(this@ShareDialogClickListener.thisInstance, this@ShareDialogClickListener.shareUrl)
                AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_READ_COPY_URL_CLICK)
                // An empty reference throws UninitializedPropertyAccessException, so the dialog
                // must be stored before any click. In mode 0 the copy and the event have already
                // happened by this point.
                val dialog = shareDialog.element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                (dialog as BottomSheetDialog).dismiss()
            }
            else -> {
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", this@ShareDialogClickListener.shareUrl)
                this@ShareDialogClickListener.thisInstance.startActivity(
                    Intent.createChooser(intent, PaxUtils.getPaxApplication().getString(R.string.share_to))
                )
                // Here the chooser starts before the dismiss and the event is logged after it. An
                // empty reference therefore skips the analytics event but not the chooser.
                val dialog = shareDialog.element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                (dialog as BottomSheetDialog).dismiss()
                AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_READ_MORE_CLICK)
            }
        }
    }
}
