package com.mobile.shannon.pax.mywork

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The edit history preview sheet closes when it is dragged away. */
class EditHistorySheetCallback(private val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
