/*
 * Handles clicks for the share sheet's link options, with the action picked by mode. Mode 0, which
 * the secondary constructor always sets, launches ImageSaveTask and opens H5ShareCardActivity with
 * the URL, title and description as extras and a fade transition. It then logs an event and
 * dismisses the dialog. Modes 1 and 2 pass the stored strings to shareWebpageToQQ with true or
 * false, log the QQ friend or moment event, and dismiss the dialog. The dialog is read from the
 * shared shareDialog reference on each click, so it must be filled in before the sheet can be
 * clicked.
 */
package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.common.ImageSaveTask
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.mobile.shannon.pax.PaxApplication as PaxUtils

/**
 * In modes 1 and 2 the first three strings are handed to the share call as they are,
 * and the last two carry the discover type and id.
 */
class ShareOptionClickListener(
    private val thisInstance: Activity,
    private val discoverType: String,
    private val discoverId: String,
    private val shareUrl: String,
    private val shareTitle: String,
    private val shareDesc: String,
    private val shareDialog: Ref.ObjectRef<*>,
    private val mode: Int
) : View.OnClickListener {

    /** Opens the H5 share card. */
    constructor(
        discoverType: String,
        discoverId: String,
        thisInstance: Activity,
        shareUrl: String,
        shareTitle: String,
        shareDesc: String,
        shareDialog: Ref.ObjectRef<*>
    ) : this(thisInstance, discoverType, discoverId, shareUrl, shareTitle, shareDesc, shareDialog, 0)

    /**
     * The primary constructor takes the Activity first and the mode last. The secondary one takes
     * discoverType and discoverId first and has no mode, so argument order decides which one is
     * meant.
     */
    override fun onClick(view: View) {
        when (this@ShareOptionClickListener.mode) {
            0 -> {
                // In mode 0 the fields are used by their names: discoverType and discoverId build
                // the map, unlike in modes 1 and 2.
                val discoverMap = mapOf("discover_type" to this@ShareOptionClickListener.discoverType, "discover_id" to this@ShareOptionClickListener.discoverId)
                try {
                    // This is not awaited, so the card activity starts regardless. Only an
                    // exception from launch itself is caught.
                    GlobalScope.launch(block = ImageSaveTask(discoverMap, null))
                } catch (e: Throwable) {
                    // launch failures are ignored
                }
                val intent = Intent(this@ShareOptionClickListener.thisInstance, H5ShareCardActivity::class.java)
                intent.putExtra("share_url", this@ShareOptionClickListener.shareUrl)
                intent.putExtra("share_title", this@ShareOptionClickListener.shareTitle)
                intent.putExtra("share_desc", this@ShareOptionClickListener.shareDesc)
                this@ShareOptionClickListener.thisInstance.startActivity(intent)
                // Calling this right after startActivity replaces the default open animation with
                // a fade for this one transition.
                this@ShareOptionClickListener.thisInstance.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                // Mode 0 logs the same copy-URL event that ShareDialogClickListener logs in its
                // copy mode, so analytics cannot tell the two apart.
                AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_READ_COPY_URL_CLICK)
                // An empty reference throws here, after the activity has already been started and
                // the event logged.
                val dialog = shareDialog.element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                (dialog as BottomSheetDialog).dismiss()
            }
            // Modes 1 and 2 differ only by the true/false argument and the event logged.
            1 -> {
                val application = PaxUtils.getPaxApplication()
                val discoverMap = mapOf("discover_type" to this@ShareOptionClickListener.shareTitle, "discover_id" to this@ShareOptionClickListener.shareDesc)
                application.shareWebpageToQQ(
                    this@ShareOptionClickListener.thisInstance,
                    this@ShareOptionClickListener.discoverType,
                    this@ShareOptionClickListener.discoverId,
                    this@ShareOptionClickListener.shareUrl,
                    true,
                    discoverMap
                )
                // The event is logged before the dismiss, so it is recorded even when the dialog
                // reference is empty and the dismiss throws.
                AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_READ_QQ_FRIEND_CLICK)
                val dialog = shareDialog.element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                (dialog as BottomSheetDialog).dismiss()
            }
            else -> {
                // Any mode other than 0 and 1 lands here, so an unexpected value shares with false
                // and logs the QQ moment event.
                val application = PaxUtils.getPaxApplication()
                val discoverMap = mapOf("discover_type" to this@ShareOptionClickListener.shareTitle, "discover_id" to this@ShareOptionClickListener.shareDesc)
                application.shareWebpageToQQ(
                    this@ShareOptionClickListener.thisInstance,
                    this@ShareOptionClickListener.discoverType,
                    this@ShareOptionClickListener.discoverId,
                    this@ShareOptionClickListener.shareUrl,
                    false,
                    discoverMap
                )
                AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_READ_QQ_MOMENT_CLICK)
                val dialog = shareDialog.element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                (dialog as BottomSheetDialog).dismiss()
            }
        }
    }
}
