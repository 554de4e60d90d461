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
}
