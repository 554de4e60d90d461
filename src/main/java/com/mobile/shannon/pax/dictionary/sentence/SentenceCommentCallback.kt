package com.mobile.shannon.pax.dictionary.sentence

import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.read.readmark.OpenThoughtReplyAdapter
import kotlin.jvm.internal.Ref

/** Kind 1: the replies to mark, fetched again after the user replied, go to the reply list the holder has. */
class SentenceCommentCallback(private val mark: ReadMark, private val replyListAdapterRef: Ref.ObjectRef<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (kind == 1) (replyListAdapterRef.element as? OpenThoughtReplyAdapter)?.setNewData(result as List<ReadMarkReply>)
    }
}
