package com.mobile.shannon.pax.entity.study

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.mobile.shannon.pax.entity.comment.CommentEntity

/** Dialogs of the exercise screens. */
object ExamHelper {
    /** Other users' answers: a dialog titled title listing them; a tapped one goes to onChange with the title. */
    fun showGuoyouAnswerDialog(context: Context, title: String, comments: List<CommentEntity>?, onChange: (Any?, Any?) -> Any?) {
        val list = comments.orEmpty()
        AlertDialog.Builder(context).setTitle(title)
            .setItems(list.map { it.content ?: "" }.toTypedArray()) { _, which -> onChange(title, list[which]) }
            .show()
    }

    /** A bottom sheet's button other than its close buttons (DialogDismissListener types above 6): the sheet closes. */
    fun handleDialogClick(dialogHolder: kotlin.jvm.internal.Ref.ObjectRef<com.google.android.material.bottomsheet.BottomSheetDialog?>, view: android.view.View) {
        dialogHolder.element?.dismiss()
    }
}
