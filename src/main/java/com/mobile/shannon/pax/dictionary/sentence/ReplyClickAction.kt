/*
 * Turns a tap on a reply into opening that reply author's user page, launched from whichever
 * activity is currently on top.
 */
package com.mobile.shannon.pax.dictionary.sentence

import com.blankj.utilcode.util.ActivityUtils
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.user.userpage.UserActivity

/** Kind 0: a tapped reply under thought opens its author's page. */
class ReplyClickAction(private val thought: ReadMark, private val kind: Int) : (ReadMarkReply) -> Unit {
    override fun invoke(reply: ReadMarkReply) {
        // When there is no top activity, the tap does nothing.
        ActivityUtils.getTopActivity()?.let { UserActivity.launch(it, reply.uid) }
    }
}
