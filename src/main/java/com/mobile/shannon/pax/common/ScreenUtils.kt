package com.mobile.shannon.pax.common

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication

object ScreenUtils {
    /** Width of the display in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = PaxApplication.getPaxApplication().resources.displayMetrics.widthPixels

    /** With expanded, the bottom sheet opens fully and skips its half-open state. */
    @JvmStatic
    fun configBottomSheet(dialog: BottomSheetDialog, expanded: Boolean) {
        if (expanded) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }
    }
}
