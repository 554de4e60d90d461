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

import kotlin.coroutines.Continuation;

/**
 * Chat, writing polish and text generation endpoints. Each method takes a Continuation last and
 * returns Object, the shape of a suspending call: the result arrives through the continuation.
 */
public interface WritingApi {

  /**
   * Paged by page number; search_string narrows which conversations are listed.
   */
  @retrofit2.http.GET("chatDC_conversation_history")
  public Object getChatConversationHistory(@retrofit2.http.Query("page") int page,
                                           @retrofit2.http.Query("search_string") String search,
                                           Continuation<? super List<ChatConversation>> continuation);

  /**
   * The rename goes out as a GET, with both the id and the new name in the query string rather
   * than a body.
   */
  @retrofit2.http.GET("rename_chatDC_conversation")
  public Object renameChatConversation(@retrofit2.http.Query("conversation_id") String conversationId,
                                       @retrofit2.http.Query("new_name") String newName,
                                       Continuation<? super BasicResponse> continuation);

  /**
   * Removes one conversation, identified only by its id.
   */
  @retrofit2.http.DELETE("delete_chatDC_conversation")
  public Object deleteChatConversation(@retrofit2.http.Query("conversation_id") String conversationId,
                                       Continuation<? super BasicResponse> continuation);

  /**
   * Returns the messages of one conversation; no paging parameters are sent.
   */
  @retrofit2.http.GET("chatDC_records")
  public Object getChatMessages(@retrofit2.http.Query("conversation_id") String conversationId,
                                Continuation<? super List<ChatMessage>> continuation);

  /**
   * Shares the composition_add_points prefix with polishWriting and reports how many polish uses
   * remain.
   */
  @retrofit2.http.GET("composition_add_points/resource_left")
  public Object getWritingPolishLeftTimes(Continuation<? super WritingPolishLeftTimesResponse> continuation);

  @retrofit2.http.POST("composition_add_points")
  public Object polishWriting(@retrofit2.http.Body WritingPolishRequest request,
                              Continuation<? super WritingPolishResponse> continuation);

  /**
   * Same path as deleteWritingPolishHistory; only the HTTP method differs.
   */
  @retrofit2.http.GET("composition_add_points/history")
  public Object getWritingPolishHistory(@retrofit2.http.Query("page") int page,
                                        Continuation<? super WritingPolishHistoryResponse> continuation);

  /**
   * type selects which history entries are removed.
   */
  @retrofit2.http.DELETE("composition_add_points/history")
  public Object deleteWritingPolishHistory(@retrofit2.http.Query("type") String type,
                                           Continuation<? super BasicResponse> continuation);

  /**
   * Paged by start offset and limit, unlike the page-number endpoints above. Shares its path with
   * deleteGenerateHistory.
   */
  @retrofit2.http.GET("generate/history")
  public Object getGenerateHistory(@retrofit2.http.Query("type") String type,
                                   @retrofit2.http.Query("start") int start,
                                   @retrofit2.http.Query("limit") int limit,
                                   Continuation<? super GenerateHistoryResponse> continuation);

  @retrofit2.http.DELETE("generate/history")
  public Object deleteGenerateHistory(@retrofit2.http.Query("type") String type,
                                      Continuation<? super BasicResponse> continuation);

  @retrofit2.http.POST("underline/grammar_explain")
  public Object grammarExplain(@retrofit2.http.Body GrammarExplainRequest request,
                               Continuation<? super GrammarExplainResponse> continuation);

  /**
   * Summary, reduceRepetition and superTranslate all send AlgoGenerateRequest and expect
   * AlgoResponse1; only the path differs.
   */
  @retrofit2.http.POST("generate/summary")
  public Object generateSummary(@retrofit2.http.Body AlgoGenerateRequest request,
                                Continuation<? super AlgoResponse1> continuation);

  @retrofit2.http.POST("generate/short_inspiration")
  public Object generateShortInspiration(@retrofit2.http.Body ShortInspirationRequest request,
                                         Continuation<? super AlgoResponse1> continuation);

  /**
   * Unlike its neighbours, this one resumes with GenerateResultResponse1.
   */
  @retrofit2.http.POST("generate/command")
  public Object generateByCommand(@retrofit2.http.Body GenerateByCommandRequest request,
                                  Continuation<? super GenerateResultResponse1> continuation);

  @retrofit2.http.POST("generate/xiaohongshu_title")
  public Object generateRedBookTitle(@retrofit2.http.Body GenerateRedBookTitleRequest request,
                                     Continuation<? super GenerateResultResponse> continuation);

  @retrofit2.http.POST("generate/xiaohongshu_content")
  public Object generateRedBookContent(@retrofit2.http.Body GenerateRedBookContentRequest request,
                                       Continuation<? super GenerateResultResponse> continuation);

  @retrofit2.http.POST("generate/reduce_repetition")
  public Object reduceRepetition(@retrofit2.http.Body AlgoGenerateRequest request,
                                 Continuation<? super AlgoResponse1> continuation);

  @retrofit2.http.POST("generate/super_translator")
  public Object superTranslate(@retrofit2.http.Body AlgoGenerateRequest request,
                               Continuation<? super AlgoResponse1> continuation);

  /**
   * Same request type as the generate endpoints above, but the result is AlgoResponse, not
   * AlgoResponse1.
   */
  @retrofit2.http.POST("generate/tone_convert")
  public Object convertTone(@retrofit2.http.Body AlgoGenerateRequest request,
                            Continuation<? super AlgoResponse> continuation);

  /**
   * No generate/ prefix, and it sends AlgoRequest instead of AlgoGenerateRequest.
   */
  @retrofit2.http.POST("multi_language_expand")
  public Object multiLanguageExpand(@retrofit2.http.Body AlgoRequest request,
                                    Continuation<? super AlgoResponse> continuation);

  @retrofit2.http.GET("available_words")
  public Object getAvailableWordCount(Continuation<? super AvailableWordCountResponse> continuation);

  /**
   * Multipart upload; the document travels as the single file part.
   */
  @retrofit2.http.Multipart
  @retrofit2.http.POST("upload_doc")
  public Object uploadDoc(@retrofit2.http.Part MultipartBody.Part file,
                          Continuation<? super UploadDocAndGetContentResponse> continuation);

  /**
   * Outline and body are separate requests with their own request and response types.
   */
  @retrofit2.http.POST("research_paper/outline")
  public Object createArticleOutline(@retrofit2.http.Body ArticleOutlineRequest request,
                                     Continuation<? super ArticleOutlineResponse> continuation);

  @retrofit2.http.POST("research_paper/body")
  public Object generateArticleBody(@retrofit2.http.Body ArticleBodyRequest request,
                                    Continuation<? super ArticleBodyResponse> continuation);

}
