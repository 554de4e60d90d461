package com.mobile.shannon.pax.controllers

import api.CommentApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CreateCommentRequest
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.comment.ReplyCommentRequest
import com.mobile.shannon.pax.entity.comment.ReplyListResponse
import com.mobile.shannon.pax.entity.notification.CommentDetail

/**
 * Comment requests (CommentApi).
 */
object CommentController : PaxRequestHelper() {

    val commentApi: CommentApi by lazy { AppServiceProvider(19).invoke() as CommentApi }

    /** Sends a tap on the like of comment id: the server flips this user's like on it. */
    suspend fun syncComment(id: Int) = executeRequest { commentApi.likeComment(id) }

    /**
     * Posts content as a comment on the item discoverId of type discoverType; once created,
     * onCreated gets it as the lists show it (the signed-in user's, no likes or replies yet).
     */
    suspend fun createComment(discoverType: String, discoverId: String, content: String, onCreated: (CommentEntity) -> Unit) {
        val result = executeRequest { commentApi.createComment(CreateCommentRequest(discoverId, discoverType, content)) }
        if (result is SuccessResult) {
            val user = UserSession.currentUser
            onCreated(CommentEntity(result.data.id, user?.id ?: -1L, user?.showName, user?.figureUrl, content,
                System.currentTimeMillis() / 1000, 0, 0, false, null, false))
        }
    }

    /**
     * One page (10 a page, from 0) of the comments on the item discoverId of type discoverType
     * (comment/list), newest first; onLoaded gets them. A failed request calls nothing.
     */
    suspend fun getComments(discoverType: String?, discoverId: String?, page: Int, onLoaded: (List<CommentEntity>) -> Unit) {
        val result = executeRequest { commentApi.getCommentList(page * 10, 10, discoverType, discoverId) }
        if (result is SuccessResult) onLoaded(result.data.commentList.orEmpty())
    }

    /** Posts content as a reply to comment commentId (comment/reply); once posted, callback gets the reply's id. */
    suspend fun sendReply(commentId: Int, content: String, callback: (CreateCommentResponse) -> Unit) {
        val result = executeRequest { commentApi.replyToComment(ReplyCommentRequest(commentId, content)) }
        if (result is SuccessResult) callback(result.data)
    }

    /** One page (20 a page, from 0) of the replies in the thread of comment commentId, oldest first. */
    /** Answers comment commentId (a reply to a reply): [callback] gets the new reply's id. */
    suspend fun replyComment(commentId: Int, content: String, callback: (CreateCommentResponse) -> Unit) = sendReply(commentId, content, callback)

    suspend fun loadCommentPage(page: Int, commentId: Int, onLoaded: (ReplyListResponse) -> Unit) {
        val result = executeRequest { commentApi.getReplyList(page * 20, 20, commentId) }
        if (result is SuccessResult) onLoaded(result.data)
    }

    /** The first page of the replies in the thread of id (ReplyRequestLoader's); the block reads it. */
    suspend fun loadReplies(id: Int, block: ReplyListResponse.() -> Unit) = loadCommentPage(0, id, block)

    /** The thread comment commentId stands in (comment/detailV2). */
    suspend fun getCommentDetail(commentId: Int, onLoaded: (CommentDetail) -> Unit) {
        val result = executeRequest { commentApi.getCommentDetail(commentId) }
        if (result is SuccessResult) onLoaded(result.data)
    }

    /** Deletes the user's comment or reply id (with a comment, its replies); onDeleted gets the server's answer. */
    suspend fun deleteComment(id: Int, onDeleted: (BasicResponse) -> Unit) {
        val result = executeRequest { commentApi.deleteComment(id) }
        if (result is SuccessResult) onDeleted(result.data)
    }

    /** Deletes the user's reply id (comment/delete, as a comment). */
    suspend fun deleteReply(id: Int, onDeleted: (BasicResponse) -> Unit) = deleteComment(id, onDeleted)

    /** Fetches the subtitles of a video or audio (GET discover/subtitle, its first part); a failed request calls nothing. */
    suspend fun fetchSubtitle(id: String, type: String, callback: (Any?) -> Unit) = BookRepository.requestAigcDetail(id, type, 0, callback)
}
