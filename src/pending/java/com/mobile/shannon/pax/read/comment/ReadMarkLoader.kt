/*
 * Fills a comment detail adapter in one of two ways. For a read mark it sets the adapter's source
 * data from a VIP status lookup. Otherwise it loads the comment's replies and replaces the
 * adapter's rows with them.
 */
package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.CommentController
import kotlin.jvm.internal.Ref

class ReadMarkLoader(
    private val adapter: CommentDetailAdapter,
    private val discoverSource: Ref.ObjectRef<Any?>,
) {
    suspend operator fun invoke() {
        val sourceId = adapter.sourceId
        // 阅读标记且带有来源时走 BookRepository，否则走评论接口
        if (adapter.commentType == "read_mark" && discoverSource.element != null && !sourceId.isNullOrBlank()) {
            BookRepository.requestVipStatus(adapter.commentId) { isVip ->
                if (isVip == true) {
                    adapter.setSourceData(false, discoverSource.element!!)
                } else {
                    adapter.setSourceData(true, null)
                }
            }
            // Returning here keeps the replies from loading on this path.
            return
        }
        CommentController.loadReplies(adapter.commentId) {
            handleResult(true) { newComments ->
                adapter.data.clear()
                adapter.setNewData(newComments)
            }
        }
    }
}
