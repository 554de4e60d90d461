package com.mobile.shannon.pax.mywork

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/** The previewed version applied: the sheet closes and the history screen hands the version's id back to its starter. */
class ApplyEditHistoryClickListener(
    private val activity: Activity,
    private val historyId: Long,
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogRef.element?.dismiss()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("history_id", historyId))
        activity.finish()
    }
}
