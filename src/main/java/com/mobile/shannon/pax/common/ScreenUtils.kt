package com.mobile.shannon.pax.common

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication

object ScreenUtils {
    /** Width of the display in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = PaxApplication.getPaxApplication().resources.displayMetrics.widthPixels

    /** Opens a bottom sheet at its full height; expanded also skips its half-open state. */
    @JvmStatic
    fun adjustDialog(dialog: BottomSheetDialog, expanded: Boolean) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = expanded
    }
}
