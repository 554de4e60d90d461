package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.algo.AlgoGenerateRequest
import com.mobile.shannon.pax.entity.algo.AlgoRequest
import com.mobile.shannon.pax.entity.algo.AlgoResponse
import com.mobile.shannon.pax.entity.algo.AlgoResponse1
import com.mobile.shannon.pax.entity.algo.ArticleBodyRequest
import com.mobile.shannon.pax.entity.algo.ArticleBodyResponse
import com.mobile.shannon.pax.entity.algo.ArticleOutlineRequest
import com.mobile.shannon.pax.entity.algo.ArticleOutlineResponse
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.algo.ChatConversation
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.mobile.shannon.pax.entity.algo.GenerateByCommandRequest
import com.mobile.shannon.pax.entity.algo.GenerateHistoryResponse
import com.mobile.shannon.pax.entity.algo.GenerateRedBookContentRequest
import com.mobile.shannon.pax.entity.algo.GenerateRedBookTitleRequest
import com.mobile.shannon.pax.entity.algo.GenerateResultResponse
import com.mobile.shannon.pax.entity.algo.GenerateResultResponse1
import com.mobile.shannon.pax.entity.algo.GrammarExplainRequest
import com.mobile.shannon.pax.entity.algo.GrammarExplainResponse
import com.mobile.shannon.pax.entity.algo.ShortInspirationRequest
import com.mobile.shannon.pax.entity.algo.UploadDocAndGetContentResponse
import com.mobile.shannon.pax.entity.algo.WritingPolishHistoryResponse
import com.mobile.shannon.pax.entity.algo.WritingPolishLeftTimesResponse
import com.mobile.shannon.pax.entity.algo.WritingPolishRequest
import com.mobile.shannon.pax.entity.algo.WritingPolishResponse

import okhttp3.MultipartBody

/**
 * Chat, writing polish and text generation endpoints. Each method is a suspending call that
 * resumes with its result.
 */
interface WritingApi {

  /**
   * Paged by page number; search_string narrows which conversations are listed.
   */
  @retrofit2.http.GET("chatDC_conversation_history")
  suspend fun getChatConversationHistory(
    @retrofit2.http.Query("page") page: Int,
    @retrofit2.http.Query("search_string") search: String?
  ): List<ChatConversation>

  /**
   * The rename goes out as a GET, with both the id and the new name in the query string rather
   * than a body.
   */
  @retrofit2.http.GET("rename_chatDC_conversation")
  suspend fun renameChatConversation(
    @retrofit2.http.Query("conversation_id") conversationId: String?,
    @retrofit2.http.Query("new_name") newName: String?
  ): BasicResponse

  /**
   * Removes one conversation, identified only by its id.
   */
  @retrofit2.http.DELETE("delete_chatDC_conversation")
  suspend fun deleteChatConversation(@retrofit2.http.Query("conversation_id") conversationId: String?): BasicResponse

  /**
   * Returns the messages of one conversation; no paging parameters are sent.
   */
  @retrofit2.http.GET("chatDC_records")
  suspend fun getChatMessages(@retrofit2.http.Query("conversation_id") conversationId: String?): List<ChatMessage>

  /**
   * Shares the composition_add_points prefix with polishWriting and reports how many polish uses
   * remain.
   */
  @retrofit2.http.GET("composition_add_points/resource_left")
  suspend fun getWritingPolishLeftTimes(): WritingPolishLeftTimesResponse

  /** The polishes a user may make a day. */
  @retrofit2.http.GET("composition_add_points/quota")
  suspend fun getQuota(): WritingPolishLeftTimesResponse

  @retrofit2.http.POST("composition_add_points")
  suspend fun polishWriting(@retrofit2.http.Body request: WritingPolishRequest?): WritingPolishResponse

  /**
   * Same path as deleteWritingPolishHistory; only the HTTP method differs.
   */
  @retrofit2.http.GET("composition_add_points/history")
  suspend fun getWritingPolishHistory(@retrofit2.http.Query("page") page: Int): WritingPolishHistoryResponse

  /**
   * type selects which history entries are removed.
   */
  @retrofit2.http.DELETE("composition_add_points/history")
  suspend fun deleteWritingPolishHistory(@retrofit2.http.Query("type") type: String?): BasicResponse

  /**
   * Paged by start offset and limit, unlike the page-number endpoints above. Shares its path with
   * deleteGenerateHistory.
   */
  @retrofit2.http.GET("generate/history")
  suspend fun getGenerateHistory(
    @retrofit2.http.Query("type") type: String?,
    @retrofit2.http.Query("start") start: Int,
    @retrofit2.http.Query("limit") limit: Int
  ): GenerateHistoryResponse

  @retrofit2.http.DELETE("generate/history")
  suspend fun deleteGenerateHistory(@retrofit2.http.Query("type") type: String?): BasicResponse

  @retrofit2.http.POST("underline/grammar_explain")
  suspend fun grammarExplain(@retrofit2.http.Body request: GrammarExplainRequest?): GrammarExplainResponse

  /**
   * Summary, reduceRepetition and superTranslate all send AlgoGenerateRequest and expect
   * AlgoResponse1; only the path differs.
   */
  @retrofit2.http.POST("generate/summary")
  suspend fun generateSummary(@retrofit2.http.Body request: AlgoGenerateRequest?): AlgoResponse1

  @retrofit2.http.POST("generate/short_inspiration")
  suspend fun generateShortInspiration(@retrofit2.http.Body request: ShortInspirationRequest?): AlgoResponse1

  /**
   * Unlike its neighbours, this one resumes with GenerateResultResponse1.
   */
  @retrofit2.http.POST("generate/command")
  suspend fun generateByCommand(@retrofit2.http.Body request: GenerateByCommandRequest?): GenerateResultResponse1

  @retrofit2.http.POST("generate/xiaohongshu_title")
  suspend fun generateRedBookTitle(@retrofit2.http.Body request: GenerateRedBookTitleRequest?): GenerateResultResponse

  @retrofit2.http.POST("generate/xiaohongshu_content")
  suspend fun generateRedBookContent(@retrofit2.http.Body request: GenerateRedBookContentRequest?): GenerateResultResponse

  @retrofit2.http.POST("generate/reduce_repetition")
  suspend fun reduceRepetition(@retrofit2.http.Body request: AlgoGenerateRequest?): AlgoResponse1

  @retrofit2.http.POST("generate/super_translator")
  suspend fun superTranslate(@retrofit2.http.Body request: AlgoGenerateRequest?): AlgoResponse1

  /**
   * Same request type as the generate endpoints above, but the result is AlgoResponse, not
   * AlgoResponse1.
   */
  @retrofit2.http.POST("generate/tone_convert")
  suspend fun convertTone(@retrofit2.http.Body request: AlgoGenerateRequest?): AlgoResponse

  /**
   * No generate/ prefix, and it sends AlgoRequest instead of AlgoGenerateRequest.
   */
  @retrofit2.http.POST("multi_language_expand")
  suspend fun multiLanguageExpand(@retrofit2.http.Body request: AlgoRequest?): AlgoResponse

  @retrofit2.http.GET("available_words")
  suspend fun getAvailableWordCount(): AvailableWordCountResponse

  /**
   * Multipart upload; the document travels as the single file part.
   */
  @retrofit2.http.Multipart
  @retrofit2.http.POST("upload_doc")
  suspend fun uploadDoc(@retrofit2.http.Part file: MultipartBody.Part?): UploadDocAndGetContentResponse

  /**
   * Outline and body are separate requests with their own request and response types.
   */
  @retrofit2.http.POST("research_paper/outline")
  suspend fun createArticleOutline(@retrofit2.http.Body request: ArticleOutlineRequest?): ArticleOutlineResponse

  @retrofit2.http.POST("research_paper/body")
  suspend fun generateArticleBody(@retrofit2.http.Body request: ArticleBodyRequest?): ArticleBodyResponse

  /** The language tutor's answer to a question (chat_robot: question, language). */
  @retrofit2.http.POST("chat_robot")
  suspend fun requestChatRobot(@retrofit2.http.Body body: Map<String, String>): com.mobile.shannon.pax.entity.algo.ChatRobotMessage

  /** A page of the user's talk with the tutor of a language, oldest first. */
  @retrofit2.http.GET("chat_robot/history")
  suspend fun getChatRobotHistory(
    @retrofit2.http.Query("page") page: Int,
    @retrofit2.http.Query("language") language: String?
  ): List<com.mobile.shannon.pax.entity.algo.ChatRobotMessage>

  /** The style of a sample text (its sentences, their length, its tone), from the uploaded file. */
  @retrofit2.http.Multipart
  @retrofit2.http.POST("generate/extract_style")
  suspend fun parseStyle(@retrofit2.http.Part file: MultipartBody.Part?): AlgoResponse1

  /** The text put into another language in a style; type 1 keeps the original beside each sentence. */
  @retrofit2.http.POST("generate/translate")
  suspend fun getTranslatedText(
    @retrofit2.http.Query("style") style: String?,
    @retrofit2.http.Query("content") content: String?,
    @retrofit2.http.Query("language") language: String?,
    @retrofit2.http.Query("type") type: Int?
  ): AlgoResponse1

  /** The user's AI messages (the questions kept by createHistory), each with its read status. */
  @retrofit2.http.GET("inner_message/read")
  suspend fun getReadMessage(@retrofit2.http.Query("user_id") userId: String?): com.google.gson.JsonArray

  /** Marks one AI message read. */
  @retrofit2.http.PUT("inner_message/status")
  suspend fun changeStatus(@retrofit2.http.Query("message_id") messageId: String?): BasicResponse

  /** Keeps a question the user asked, and where it was asked (origin), as an unread AI message. */
  @retrofit2.http.POST("inner_message")
  suspend fun createHistory(
    @retrofit2.http.Query("origin") origin: String?,
    @retrofit2.http.Query("question") question: String?
  ): BasicResponse

  /** The user's paper outline from the chapter named start_chapter on ({outline: [..]}). */
  @retrofit2.http.GET("research_paper/outline_to_question")
  suspend fun queryOutlineToTheQuestion(@retrofit2.http.Query("start_chapter") startChapter: String?): com.google.gson.JsonObject

  /** Rewrites the user's paper outline from chapter from_seq (1 first) on: one chapter a line of the question. */
  @retrofit2.http.POST("research_paper/outline_modify")
  suspend fun modifyOutline(
    @retrofit2.http.Query("from_seq") fromSeq: Int,
    @retrofit2.http.Query("question") question: String?
  ): com.google.gson.JsonObject

  /** The model that answers a question ({model}): index 1 asks for the reasoning one. */
  @retrofit2.http.GET("deepseek/model_name")
  suspend fun getModelName(
    @retrofit2.http.Query("index") index: Int,
    @retrofit2.http.Query("question") question: String?
  ): com.google.gson.JsonObject

  /** Starts an answer to the content; its index ({index}) reads it with getStreamText. */
  @retrofit2.http.POST("deepseek")
  suspend fun requestDeepseek(@retrofit2.http.Query("content") content: String?): com.google.gson.JsonObject

  /** The answer of that index as streamed so far ({text, finished}); each read streams a word more. */
  @retrofit2.http.GET("deepseek/stream_text")
  suspend fun getStreamText(@retrofit2.http.Query("index") index: Int): com.google.gson.JsonObject
}
