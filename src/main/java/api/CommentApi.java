package api;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.comment.CommentListResponse;
import com.mobile.shannon.pax.entity.comment.CreateCommentRequest;
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse;
import com.mobile.shannon.pax.entity.comment.ReplyCommentRequest;
import com.mobile.shannon.pax.entity.comment.ReplyListResponse;
import com.mobile.shannon.pax.entity.notification.CommentDetail;

import kotlin.coroutines.Continuation;

/**
 * Comment and like endpoints; each resumes with its result through the Continuation argument.
 */
public interface CommentApi {

  /**
   * Looked up by a long notice_id, whereas getCommentDetail takes an int comment_id.
   */
  @retrofit2.http.GET("comment/detail")
  public Object getNoticeCommentDetail(@retrofit2.http.Query("notice_id") long noticeId,
                                       Continuation<? super CommentDetail> continuation);

  @retrofit2.http.GET("comment/detailV2")
  public Object getCommentDetail(@retrofit2.http.Query("comment_id") int commentId,
                                 Continuation<? super CommentDetail> continuation);

  /**
   * Same path as getReplyList; the query parameters decide whether top-level comments of a
   * discover item or replies to one comment are listed.
   */
  @retrofit2.http.GET("comment/list")
  public Object getCommentList(@retrofit2.http.Query("start") int start,
                               @retrofit2.http.Query("limit") int limit,
                               @retrofit2.http.Query("discover_type") String discoverType,
                               @retrofit2.http.Query("discover_id") String discoverId,
                               Continuation<? super CommentListResponse> continuation);

  /**
   * start and limit page through the replies to commentId.
   */
  @retrofit2.http.GET("comment/list")
  public Object getReplyList(@retrofit2.http.Query("start") int startIndex,
                             @retrofit2.http.Query("limit") int count,
                             @retrofit2.http.Query("comment_id") int commentId,
                             Continuation<? super ReplyListResponse> continuation);

  @retrofit2.http.POST("comment/reply")
  public Object replyToComment(@retrofit2.http.Body ReplyCommentRequest request,

                               Continuation<? super CreateCommentResponse> continuation);

  /**
   * The comment id is sent under the query name id.
   */
  @retrofit2.http.DELETE("comment/delete")
  public Object deleteComment(@retrofit2.http.Query("id") int commentId,
                              Continuation<? super BasicResponse> continuation);

  @retrofit2.http.POST("comment/create")
  public Object createComment(@retrofit2.http.Body CreateCommentRequest request,
                              Continuation<? super CreateCommentResponse> continuation);

  /**
   * A discover item is identified by both id and type; likes use PUT, as in likeComment.
   */
  @retrofit2.http.PUT("discover/like")
  public Object likeDiscover(@retrofit2.http.Query("id") String discoverId,
                             @retrofit2.http.Query("type") String discoverType,
                             Continuation<? super BasicResponse> continuation);

  @retrofit2.http.PUT("comment/like")
  public Object likeComment(@retrofit2.http.Query("id") int commentId,
                            Continuation<? super BasicResponse> continuation);

}
