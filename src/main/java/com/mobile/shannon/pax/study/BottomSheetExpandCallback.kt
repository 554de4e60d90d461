/*
 * Forces a bottom sheet back to expanded whenever a drag begins, so a dialog using it stays fully
 * open.
 */
package com.mobile.shannon.pax.study

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Keeps the bottom sheet expanded when the user starts dragging it. */
class BottomSheetExpandCallback(private val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // 1 is BottomSheetBehavior.STATE_DRAGGING and 3 is STATE_EXPANDED; every other state
        // passes through unchanged.
        if (newState == 1) {
            dialog.behavior.state = 3
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
