/*
 * Serves two steps of replying to a thought. In mode 0 the typed reply goes to
 * OpenThoughtListAdapter.sendReply. thoughtReplyCoroutine builds it in mode 1, so that the send
 * result starts readMarkDeleteCoroutine for the same mark and reference.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Mode 0 handles the entered reply text, any other mode the response of a created comment.
internal class ThoughtReplyCallback(
    private val adapter: OpenThoughtListAdapter,
    private val mark: ReadMark,
    private val replyListAdapterRef: Ref.ObjectRef<*>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // The cast throws if mode 0 receives anything other than a String.
            0 -> OpenThoughtListAdapter.sendReply(adapter, mark, replyListAdapterRef, p1 as String)
            else -> {
                val context = adapter.context
                // The follow-up is launched on the activity's scope, so any other context skips it
                // without notice.
                if (context is PaxBaseActivity) {
                    context.launch {
                        readMarkDeleteCoroutine(mark, replyListAdapterRef)
                    }
                }
            }
        }
    }
}
