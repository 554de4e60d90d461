/*
 * Dismisses the bottom sheet held in a shared holder when a dialog button is tapped. Types 0 to 6
 * all dismiss the dialog. Any other type passes the holder and the tapped view to
 * ExamHelper.handleDialogClick instead.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.entity.study.ExamHelper
import kotlin.jvm.internal.Ref

class DialogDismissListener(private val dialogHolder: Ref.ObjectRef<BottomSheetDialog?>, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // These types read the holder only at click time. If nothing has been stored in it
            // yet, requireDialog throws rather than dismissing.
            1, 2, 3, 4, 5 -> requireDialog().dismiss()
            6 -> {
                requireDialog().dismiss()
            }
            0 -> requireDialog().dismiss()
            else -> {
                ExamHelper.handleDialogClick(dialogHolder, view)
            }
        }
    }

    // The dialog must have been assigned to the holder before any click
    private fun requireDialog(): BottomSheetDialog =
        dialogHolder.element
            ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
}
