package api;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.algo.AlgoGenerateRequest;
import com.mobile.shannon.pax.entity.algo.AlgoRequest;
import com.mobile.shannon.pax.entity.algo.AlgoResponse;
import com.mobile.shannon.pax.entity.algo.AlgoResponse1;
import com.mobile.shannon.pax.entity.algo.ArticleBodyRequest;
import com.mobile.shannon.pax.entity.algo.ArticleBodyResponse;
import com.mobile.shannon.pax.entity.algo.ArticleOutlineRequest;
import com.mobile.shannon.pax.entity.algo.ArticleOutlineResponse;
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse;
import com.mobile.shannon.pax.entity.algo.ChatConversation;
import com.mobile.shannon.pax.entity.algo.ChatMessage;
import com.mobile.shannon.pax.entity.algo.GenerateByCommandRequest;
import com.mobile.shannon.pax.entity.algo.GenerateHistoryResponse;
import com.mobile.shannon.pax.entity.algo.GenerateRedBookContentRequest;
import com.mobile.shannon.pax.entity.algo.GenerateRedBookTitleRequest;
import com.mobile.shannon.pax.entity.algo.GenerateResultResponse;
import com.mobile.shannon.pax.entity.algo.GenerateResultResponse1;
import com.mobile.shannon.pax.entity.algo.GrammarExplainRequest;
import com.mobile.shannon.pax.entity.algo.GrammarExplainResponse;
import com.mobile.shannon.pax.entity.algo.ShortInspirationRequest;
import com.mobile.shannon.pax.entity.algo.UploadDocAndGetContentResponse;
import com.mobile.shannon.pax.entity.algo.WritingPolishHistoryResponse;
import com.mobile.shannon.pax.entity.algo.WritingPolishLeftTimesResponse;
import com.mobile.shannon.pax.entity.algo.WritingPolishRequest;
import com.mobile.shannon.pax.entity.algo.WritingPolishResponse;

import java.util.List;

import okhttp3.MultipartBody;

import app.action.Continuation;

/**
 * Chat, writing polish and text generation endpoints. Each method takes a Continuation last and
 * returns Object, the shape of a suspending call: the result arrives through the continuation.
 */
public interface WritingApi {

  /**
   * Paged by page number; search_string narrows which conversations are listed.
   */
  @rest.Get("chatDC_conversation_history")
  public Object getChatConversationHistory(@rest.Query("page") int page,
                                           @rest.Query("search_string") String search,
                                           Continuation<? super List<ChatConversation>> continuation);

  /**
   * The rename goes out as a GET, with both the id and the new name in the query string rather
   * than a body.
   */
  @rest.Get("rename_chatDC_conversation")
  public Object renameChatConversation(@rest.Query("conversation_id") String conversationId,
                                       @rest.Query("new_name") String newName,
                                       Continuation<? super BasicResponse> continuation);

  /**
   * Removes one conversation, identified only by its id.
   */
  @rest.Delete("delete_chatDC_conversation")
  public Object deleteChatConversation(@rest.Query("conversation_id") String conversationId,
                                       Continuation<? super BasicResponse> continuation);

  /**
   * Returns the messages of one conversation; no paging parameters are sent.
   */
  @rest.Get("chatDC_records")
  public Object getChatMessages(@rest.Query("conversation_id") String conversationId,
                                Continuation<? super List<ChatMessage>> continuation);

  /**
   * Shares the composition_add_points prefix with polishWriting and reports how many polish uses
   * remain.
   */
  @rest.Get("composition_add_points/resource_left")
  public Object getWritingPolishLeftTimes(Continuation<? super WritingPolishLeftTimesResponse> continuation);

  @rest.Post("composition_add_points")
  public Object polishWriting(@rest.Body WritingPolishRequest request,
                              Continuation<? super WritingPolishResponse> continuation);

  /**
   * Same path as deleteWritingPolishHistory; only the HTTP method differs.
   */
  @rest.Get("composition_add_points/history")
  public Object getWritingPolishHistory(@rest.Query("page") int page,
                                        Continuation<? super WritingPolishHistoryResponse> continuation);

  /**
   * type selects which history entries are removed.
   */
  @rest.Delete("composition_add_points/history")
  public Object deleteWritingPolishHistory(@rest.Query("type") String type,
                                           Continuation<? super BasicResponse> continuation);

  /**
   * Paged by start offset and limit, unlike the page-number endpoints above. Shares its path with
   * deleteGenerateHistory.
   */
  @rest.Get("generate/history")
  public Object getGenerateHistory(@rest.Query("type") String type,
                                   @rest.Query("start") int start,
                                   @rest.Query("limit") int limit,
                                   Continuation<? super GenerateHistoryResponse> continuation);

  @rest.Delete("generate/history")
  public Object deleteGenerateHistory(@rest.Query("type") String type,
                                      Continuation<? super BasicResponse> continuation);

  @rest.Post("underline/grammar_explain")
  public Object grammarExplain(@rest.Body GrammarExplainRequest request,
                               Continuation<? super GrammarExplainResponse> continuation);

  /**
   * Summary, reduceRepetition and superTranslate all send AlgoGenerateRequest and expect
   * AlgoResponse1; only the path differs.
   */
  @rest.Post("generate/summary")
  public Object generateSummary(@rest.Body AlgoGenerateRequest request,
                                Continuation<? super AlgoResponse1> continuation);

  @rest.Post("generate/short_inspiration")
  public Object generateShortInspiration(@rest.Body ShortInspirationRequest request,
                                         Continuation<? super AlgoResponse1> continuation);

  /**
   * Unlike its neighbours, this one resumes with GenerateResultResponse1.
   */
  @rest.Post("generate/command")
  public Object generateByCommand(@rest.Body GenerateByCommandRequest request,
                                  Continuation<? super GenerateResultResponse1> continuation);

  @rest.Post("generate/xiaohongshu_title")
  public Object generateRedBookTitle(@rest.Body GenerateRedBookTitleRequest request,
                                     Continuation<? super GenerateResultResponse> continuation);

  @rest.Post("generate/xiaohongshu_content")
  public Object generateRedBookContent(@rest.Body GenerateRedBookContentRequest request,
                                       Continuation<? super GenerateResultResponse> continuation);

  @rest.Post("generate/reduce_repetition")
  public Object reduceRepetition(@rest.Body AlgoGenerateRequest request,
                                 Continuation<? super AlgoResponse1> continuation);

  @rest.Post("generate/super_translator")
  public Object superTranslate(@rest.Body AlgoGenerateRequest request,
                               Continuation<? super AlgoResponse1> continuation);

  /**
   * Same request type as the generate endpoints above, but the result is AlgoResponse, not
   * AlgoResponse1.
   */
  @rest.Post("generate/tone_convert")
  public Object convertTone(@rest.Body AlgoGenerateRequest request,
                            Continuation<? super AlgoResponse> continuation);

  /**
   * No generate/ prefix, and it sends AlgoRequest instead of AlgoGenerateRequest.
   */
  @rest.Post("multi_language_expand")
  public Object multiLanguageExpand(@rest.Body AlgoRequest request,
                                    Continuation<? super AlgoResponse> continuation);

  @rest.Get("available_words")
  public Object getAvailableWordCount(Continuation<? super AvailableWordCountResponse> continuation);

  /**
   * Multipart upload; the document travels as the single file part.
   */
  @rest.Multipart
  @rest.Post("upload_doc")
  public Object uploadDoc(@rest.Part MultipartBody.Part file,
                          Continuation<? super UploadDocAndGetContentResponse> continuation);

  /**
   * Outline and body are separate requests with their own request and response types.
   */
  @rest.Post("research_paper/outline")
  public Object createArticleOutline(@rest.Body ArticleOutlineRequest request,
                                     Continuation<? super ArticleOutlineResponse> continuation);

  @rest.Post("research_paper/body")
  public Object generateArticleBody(@rest.Body ArticleBodyRequest request,
                                    Continuation<? super ArticleBodyResponse> continuation);

}
