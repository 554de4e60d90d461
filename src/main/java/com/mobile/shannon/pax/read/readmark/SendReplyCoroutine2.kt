package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import org.greenrobot.eventbus.EventBus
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

    CommentController.sendReply(commentId, str) { response ->
      // The count is raised on the detail before the event below is posted.
      detail.reply_count = detail.reply_count + 1
      activity.adapter?.let { adapter ->
        // The reply goes right after the mark, in place of the no-reply placeholder.
        adapter.data.removeAll { it.itemType == 3 }
        val user = UserSession.currentUser
        adapter.data.add(1, ReadMarkMultiItem(2, ReadMarkReply(0, response.id, str, user?.id ?: 0, user?.showName, user?.figureUrl, System.currentTimeMillis() / 1000)))
        adapter.notifyDataSetChanged()
      }
      EventBus.getDefault().post(ReadMarkListUpdateEvent("reply", detail.type, detail.id))
    }
  }

}
