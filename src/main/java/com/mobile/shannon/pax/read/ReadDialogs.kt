package com.mobile.shannon.pax.read

import android.content.Context

/** The reader's dialogs. */
object ReadDialogs {
    /** The input of a reply or comment (kind names who asks); the typed text goes to callback. */
    fun showInputDialog(kind: Int, context: Context, hintText: String, buttonText: String?, callback: (String) -> Unit, singleLine: Boolean) {
        CommentInputDialog.showCommentInput(context, hintText, buttonText, callback, singleLine)
    }
}
