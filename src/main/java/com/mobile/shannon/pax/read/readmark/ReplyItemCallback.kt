/*
 * Acts on one reply row of an open thought. Kind 0 launches sendReplyCoroutine on the reply with
 * the typed answer. Kind 1 removes a deleted reply from the adapter and redraws the list.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import kotlinx.coroutines.launch

/** Kind 0: the text typed in answer to reply, sent unless blank; kind 1: reply was deleted, its row goes. */
class ReplyItemCallback(private val adapter: OpenThoughtReplyAdapter, private val reply: ReadMarkReply, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // result must be the String the input dialog gives. Blank text, or a context that is
            // not a PaxBaseActivity, sends nothing.
            0 -> if (!(result as String).isBlank()) (OpenThoughtReplyAdapter.contextOf(adapter) as? PaxBaseActivity)?.launch { reply.sendReplyCoroutine(result, adapter) }
            else -> {
                SharedPrefsUtils.showToast(OpenThoughtReplyAdapter.contextOf(adapter).getString(R.string.delete_success))
                adapter.data.remove(reply)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
