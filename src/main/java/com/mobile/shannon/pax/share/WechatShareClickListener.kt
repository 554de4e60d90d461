/*
 * Click listener for a share sheet. It sends the stored link, title and text to
 * shareWebpageToWeChat together with discover_type and discover_id, logs a share event, then
 * dismisses the bottom sheet held in dialogRef. Mode 0 passes false and logs
 * SHARE_READ_WECHAT_FRIEND_CLICK; any other mode passes true and logs
 * SHARE_READ_WECHAT_MOMENT_CLICK.
 */
package com.mobile.shannon.pax.share

import android.view.View
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import kotlin.jvm.internal.Ref

class WechatShareClickListener(
    private val shareUrl: String,
    private val shareTitle: String,
    private val shareContent: String,
    private val discoverType: String,
    private val discoverId: String,
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog?>,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                PaxUtils.getPaxApplication().shareWebpageToWeChat(
                    shareUrl,
                    shareTitle,
                    shareContent,
                    false,
                    mapOf("discover_type" to discoverType, "discover_id" to discoverId)
                )
                AnalysisReporter.logEvent(
                    AnalysisCategory.SHARE,
                    AnalysisEvent.SHARE_READ_WECHAT_FRIEND_CLICK
                )
                // The sheet is read from the ref at click time, so it must have been assigned by
                // then or the !! throws. It is dismissed only after the share call and the log
                // have returned.
                dialogRef.element!!.dismiss()
            }

            else -> {
                PaxUtils.getPaxApplication().shareWebpageToWeChat(
                    shareUrl,
                    shareTitle,
                    shareContent,
                    true,
                    mapOf("discover_type" to discoverType, "discover_id" to discoverId)
                )
                AnalysisReporter.logEvent(
                    AnalysisCategory.SHARE,
                    AnalysisEvent.SHARE_READ_WECHAT_MOMENT_CLICK
                )
                dialogRef.element!!.dismiss()
            }
        }
    }
}
