/*
 * Calls CacheController.updateComment with this reply's commentId; ReadMarkReplyCallback kind 0
 * receives the result.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CacheController
import com.mobile.shannon.pax.entity.read.ReadMarkReply

suspend fun ReadMarkReply.replyActionCoroutine() {
    CacheController.updateComment(
        commentId,
        ReadMarkReplyCallback(this, 0)
    )
}
