package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import kotlinx.coroutines.launch

/** Kind 0: a reply was sent, the thought's replies are fetched again; kind 1: they came, the list shows them. */
class ThoughtReplyCallback2(private val adapter: OpenThoughtReplyAdapter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> (OpenThoughtReplyAdapter.contextOf(adapter) as? PaxBaseActivity)?.launch { adapter.fetchThoughtRepliesCoroutine() }
            else -> adapter.setNewData(result as List<ReadMarkReply>)
        }
    }
}
