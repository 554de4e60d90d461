package com.mobile.shannon.pax.read.comment

/** The comment input's callback for a ReadCommentFragment: kind 0 posts the text as a comment. */
class CommentDialogProvider(val fragment: ReadCommentFragment, val kind: Int) : (String) -> Unit {
    override fun invoke(content: String) {
        when (kind) {
            0 -> fragment.writeComment(content)
        }
    }
}
