/*
 * Reads, writes and likes comments and replies under the API base URL. Comment lists and reply
 * lists share one path and differ only in their query parameters.
 */
package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.comment.CommentListResponse
import com.mobile.shannon.pax.entity.comment.CreateCommentRequest
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.comment.ReplyCommentRequest
import com.mobile.shannon.pax.entity.comment.ReplyListResponse
import com.mobile.shannon.pax.entity.notification.CommentDetail

/**
 * Comment and like endpoints; each is a suspending call that resumes with its result.
 */
interface CommentApi {

  /**
   * Looks a comment up by its notification's Long id, not by the comment's own Int id that
   * getCommentDetail takes.
   */
  @retrofit2.http.GET("comment/detail")
  suspend fun getNoticeCommentDetail(@retrofit2.http.Query("notice_id") noticeId: Long): CommentDetail

  @retrofit2.http.GET("comment/detailV2")
  suspend fun getCommentDetail(@retrofit2.http.Query("comment_id") commentId: Int): CommentDetail

  /**
   * Retrofit leaves a null discoverType or discoverId out of the query. start and limit page the
   * list.
   */
  @retrofit2.http.GET("comment/list")
  suspend fun getCommentList(
    @retrofit2.http.Query("start") start: Int,
    @retrofit2.http.Query("limit") limit: Int,
    @retrofit2.http.Query("discover_type") discoverType: String?,
    @retrofit2.http.Query("discover_id") discoverId: String?
  ): CommentListResponse

  /**
   * Uses the same comment/list path as getCommentList but selects by comment_id instead of
   * discover_type and discover_id, and reads the answer as a ReplyListResponse.
   */
  @retrofit2.http.GET("comment/list")
  suspend fun getReplyList(
    @retrofit2.http.Query("start") startIndex: Int,
    @retrofit2.http.Query("limit") count: Int,
    @retrofit2.http.Query("comment_id") commentId: Int
  ): ReplyListResponse

  @retrofit2.http.POST("comment/reply")
  suspend fun replyToComment(@retrofit2.http.Body request: ReplyCommentRequest?): CreateCommentResponse

  @retrofit2.http.DELETE("comment/delete")
  suspend fun deleteComment(@retrofit2.http.Query("id") commentId: Int): BasicResponse

  @retrofit2.http.POST("comment/create")
  suspend fun createComment(@retrofit2.http.Body request: CreateCommentRequest?): CreateCommentResponse

  /**
   * Likes a discover item, not a comment; the item is named by its String id together with its
   * type.
   */
  @retrofit2.http.PUT("discover/like")
  suspend fun likeDiscover(
    @retrofit2.http.Query("id") discoverId: String?,
    @retrofit2.http.Query("type") discoverType: String?
  ): BasicResponse

  @retrofit2.http.PUT("comment/like")
  suspend fun likeComment(@retrofit2.http.Query("id") commentId: Int): BasicResponse

}
