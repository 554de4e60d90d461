/*
 * Sends a reply to the mark's comment. The top-level function wraps a new SendReplyCoroutine2 in a
 * CoroutineScope block and ignores its continuation argument. Its invoke passes comment_id, the
 * text and a type-18 CallbackTask, which also holds the detail and activity, to
 * CommentController.sendReply.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkDetail

/** The reply as a coroutine block (read/bookread/BookReadLambda's case 11). */
@Suppress("UNUSED_PARAMETER")
internal fun SendReplyCoroutine2(detail: ReadMarkDetail, str: String, activity: ReadMarkDetailActivity, continuation: kotlin.coroutines.Continuation<*>?):
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { SendReplyCoroutine2(detail, str, activity)() }

internal class SendReplyCoroutine2(private val detail: ReadMarkDetail, private val str: String, private val activity: ReadMarkDetailActivity) {

  suspend operator fun invoke() {
    val commentId = detail.comment_id
    val str = str

    val callback = CallbackTask(detail, activity, str, 18)

    CommentController.sendReply(commentId, str, callback)
  }

}
