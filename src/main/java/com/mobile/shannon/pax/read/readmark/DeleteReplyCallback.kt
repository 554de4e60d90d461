/*
 * Handles the two outcomes of deleting a reply, chosen by cbType. With 0, the response must be a
 * String, which is passed with the reply to adapter.deleteReply. With any other value, the
 * response must be a BasicResponse. The adapter's list is then updated in place, the adapter is
 * refreshed, and a "delete_reply" ReadMarkListUpdateEvent is posted.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import org.greenrobot.eventbus.EventBus

internal class DeleteReplyCallback(
    private val adapter: ReadMarkDetailAdapter,
    private val reply: ReadMarkReply,
    private val cbType: Int
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        when (cbType) {
            0 -> {
                // The cast throws ClassCastException when the response is not a String.
                response as String
                adapter.deleteReply(reply, response)
            }
            // otherwise: the reply has been deleted on the server
            else -> {
                response as BasicResponse
                SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.delete_success))

                // Index 0 is expected to hold the header row built by ReadMarkDetailCallback; an
                // empty list would throw.
                val header = adapter.data[0]
                (header.data as? ReadMarkDetail)?.apply {
                    reply_count--
                    if (reply_count < 0) {
                        reply_count = 0
                    }
                }

                // Every row whose data equals this reply is removed.
                adapter.data.removeAll { it.data == reply }
                // no replies left: show the empty placeholder
                if (adapter.data.find { it.itemType == 2 } == null) {
                    // The placeholder takes the detail's type, or "thought" when there is no
                    // detail.
                    adapter.data.add(ReadMarkMultiItem(3, adapter.getDetail()?.type ?: "thought"))
                }
                adapter.notifyDataSetChanged()

                EventBus.getDefault().post(ReadMarkListUpdateEvent(type = "delete_reply", readMarkType = adapter.getDetail()?.type ?: "", readMarkId = adapter.getDetail()?.id, replyId = reply.replyId))
            }
        }
    }
}
