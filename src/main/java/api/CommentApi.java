package api;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.comment.CommentListResponse;
import com.mobile.shannon.pax.entity.comment.CreateCommentRequest;
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse;
import com.mobile.shannon.pax.entity.comment.ReplyCommentRequest;
import com.mobile.shannon.pax.entity.comment.ReplyListResponse;
import com.mobile.shannon.pax.entity.notification.CommentDetail;

import app.action.Continuation;

/**
 * Comment and like endpoints; each resumes with its result through the Continuation argument.
 */
public interface CommentApi {

  /**
   * Looked up by a long notice_id, whereas getCommentDetail takes an int comment_id.
   */
  @rest.Get("comment/detail")
  public Object getNoticeCommentDetail(@rest.Query("notice_id") long noticeId,
                                       Continuation<? super CommentDetail> continuation);

  @rest.Get("comment/detailV2")
  public Object getCommentDetail(@rest.Query("comment_id") int commentId,
                                 Continuation<? super CommentDetail> continuation);

  /**
   * Same path as getReplyList; the query parameters decide whether top-level comments of a
   * discover item or replies to one comment are listed.
   */
  @rest.Get("comment/list")
  public Object getCommentList(@rest.Query("start") int start,
                               @rest.Query("limit") int limit,
                               @rest.Query("discover_type") String discoverType,
                               @rest.Query("discover_id") String discoverId,
                               Continuation<? super CommentListResponse> continuation);

  /**
   * start and limit page through the replies to commentId.
   */
  @rest.Get("comment/list")
  public Object getReplyList(@rest.Query("start") int startIndex,
                             @rest.Query("limit") int count,
                             @rest.Query("comment_id") int commentId,
                             Continuation<? super ReplyListResponse> continuation);

  @rest.Post("comment/reply")
  public Object replyToComment(@rest.Body ReplyCommentRequest request,

                               Continuation<? super CreateCommentResponse> continuation);

  /**
   * The comment id is sent under the query name id.
   */
  @rest.Delete("comment/delete")
  public Object deleteComment(@rest.Query("id") int commentId,
                              Continuation<? super BasicResponse> continuation);

  @rest.Post("comment/create")
  public Object createComment(@rest.Body CreateCommentRequest request,
                              Continuation<? super CreateCommentResponse> continuation);

  /**
   * A discover item is identified by both id and type; likes use PUT, as in likeComment.
   */
  @rest.Put("discover/like")
  public Object likeDiscover(@rest.Query("id") String discoverId,
                             @rest.Query("type") String discoverType,
                             Continuation<? super BasicResponse> continuation);

  @rest.Put("comment/like")
  public Object likeComment(@rest.Query("id") int commentId,
                            Continuation<? super BasicResponse> continuation);

}
