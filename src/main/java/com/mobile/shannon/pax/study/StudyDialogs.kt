/*
 * Builds two bottom-sheet dialogs from inflated layouts: an exit confirmation for word reciting
 * and a reminder time picker. Each dialog is held in a Ref.ObjectRef, so click listeners wired
 * before the dialog exists can dismiss it later. The ref is filled and the sheet shown only at the
 * end of each method. Both sheets get a transparent container background and
 * ScreenUtils.configBottomSheet.
 */
package com.mobile.shannon.pax.study

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object StudyDialogs {

    fun showExitDialog(activity: WordReciteBaseActivity, action: () -> Unit) {
        val dialogView = View.inflate(activity, R.layout.dialog_study_exit, null)
        // Listeners set below read dialog.element only on click, and by then the end of the method
        // has assigned it.
        val dialog = Ref.ObjectRef<BottomSheetDialog>()

        // The exit_exam_desc text is shown when isFlagOn is true or nothing has been studied yet;
        // otherwise exit_exam_desc1 is shown.
        dialogView.findViewById<TextView>(R.id.mPermissionContentTv).text =
            if (activity.isFlagOn() || activity.getStudiedCount() == 0) activity.getString(R.string.exit_exam_desc)
            else activity.getString(R.string.exit_exam_desc1)

        dialogView.findViewById<ImageView>(R.id.mCloseBtn).setOnClickListener { dialog.element.dismiss() }
        dialogView.findViewById<View>(R.id.mContinueBtn).setOnClickListener { dialog.element.dismiss() }
        // Exit runs the caller's action without dismissing the sheet here, while Close and
        // Continue only dismiss.
        dialogView.findViewById<View>(R.id.mExitBtn).setOnClickListener { action() }

        dialog.element = BottomSheetDialog(activity).apply {
            setContentView(dialogView)
            window?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            ScreenUtils.configBottomSheet(this, true)
            // Only the exit dialog adds BottomSheetExpandCallback, so dragging snaps it back to
            // expanded.
            behavior.addBottomSheetCallback(BottomSheetExpandCallback(this))
            show()
        }
    }

    /**
     * The activity must also be a CoroutineScope, because the confirm button casts it to one.
     */
    fun showTimePickerDialog(activity: Activity, title: String?) {
        val dialogView = View.inflate(activity, R.layout.dialog_time_picker_dialog, null)
        val dialog = Ref.ObjectRef<BottomSheetDialog>()
        // -1 marks an unset time. Below API level M the picker's starting values are not read, so
        // the time stays -1 unless the user changes it.
        val mHour = Ref.IntRef().apply { element = -1 }
        val mMinute = Ref.IntRef().apply { element = -1 }

        dialogView.findViewById<TimePicker>(R.id.mTimePicker).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mHour.element = hour
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMinute.element = minute
            }
            setOnTimeChangedListener { _, hour, minute -> mHour.element = hour; mMinute.element = minute }
        }

        if (title != null) {
            dialogView.findViewById<TextView>(R.id.mTitleTv).text = title
        }

        dialogView.findViewById<View>(R.id.mCloseBtn).setOnClickListener { dialog.element.dismiss() }
        // The chosen time is saved (StudyTimeSaveTask) and the dialog closes.
        dialogView.findViewById<View>(R.id.mConfirmBtn).setOnClickListener {
            (activity as CoroutineScope).launch { StudyTimeSaveTask(mHour, mMinute, activity).run() }
            dialog.element.dismiss()
        }

        dialog.element = BottomSheetDialog(activity).apply {
            setContentView(dialogView)
            window?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            ScreenUtils.configBottomSheet(this, true)
            show()
        }
    }
}
