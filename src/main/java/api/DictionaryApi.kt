package api

import com.mobile.shannon.pax.controllers.CommentWords
import com.mobile.shannon.pax.controllers.SyncResult
import com.mobile.shannon.pax.controllers.WordExplanation
import com.mobile.shannon.pax.controllers.WordPage
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.dictionary.AddWordToDictionaryRequest
import com.mobile.shannon.pax.entity.dictionary.AutoCompleteResponse
import com.mobile.shannon.pax.entity.dictionary.GetCustomWordsResponse
import com.mobile.shannon.pax.entity.dictionary.GetDictionaryListResponse
import com.mobile.shannon.pax.entity.dictionary.MixWordResult
import com.mobile.shannon.pax.entity.dictionary.PatchDeleteWordsRequest
import com.mobile.shannon.pax.entity.dictionary.PatchSetCustomWordRequest
import com.mobile.shannon.pax.entity.dictionary.QueryWordsByPatchRequest
import com.mobile.shannon.pax.entity.dictionary.SourceSentenceResponse
import com.mobile.shannon.pax.entity.dictionary.VocabListWithInfo
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.dictionary.WordInfo
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import com.mobile.shannon.pax.entity.dictionary.WordsRequest
import com.mobile.shannon.pax.entity.read.SentenceTranslationRequest
import com.mobile.shannon.pax.entity.read.SentenceTranslationResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 用于生词本和单词释义的API。
 *
 * @constructor 创建Retrofit代理工具来构造接口的实现。
 */
interface DictionaryApi {

    /**
     * 将单词添加到用户的单词列表中。
     *
     * @param request 要添加单词的请求。
     *
     * @return 基本响应。
     */
    @POST("dict/vocab")
    suspend fun addWord(@Body request: AddWordToDictionaryRequest?): BasicResponse

    /**
     * 从用户的词典中获取词汇列表及其信息。
     *
     * @return 包含词汇列表及其信息的VocabListWithInfo对象。
     */
    @GET("dict/vocabListWithInfo")
    suspend fun getVocabListWithInfo(): VocabListWithInfo

    /**
     * 批量查询单词信息。
     *
     * @param request 包含要查询单词的请求。
     *
     * @return 单词信息的列表。
     */
    @POST("dict/vocsInfo/v2")
    suspend fun queryWordsByPatch(@Body request: QueryWordsByPatchRequest?): List<WordTranslation>

    /**
     * 获取用户的自定义单词列表。
     *
     * @param start 返回结果的起始索引。
     * @param limit 要返回的最大结果数。
     *
     * @return 自定义单词的响应。
     */
    @GET("dict/custom_words")
    suspend fun getCustomWords(
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): GetCustomWordsResponse

    /**
     * 获取源句子。
     * @param word 用于检索源句子的单词。
     * @return 包含源句子的【SourceSentenceResponse】对象。
     */
    @GET("dict/source_sentence")
    suspend fun getSourceSentence(@Query("word") word: String?): SourceSentenceResponse

    /**
     * 从词典中删除单词。
     *
     * @param request 包含要删除的单词的【PatchDeleteWordsRequest】对象。
     *
     * @return 基本响应。
     */
    @HTTP(method = "DELETE", path = "dict/vocab/v2", hasBody = true)
    suspend fun deleteWords(@Body request: PatchDeleteWordsRequest?): BasicResponse

    /**
     * 获取给定单词的英文备选词。
     *
     * @param request 包含单词的【WordsRequest】对象。
     *
     * @return 单词混合结果的列表。
     */
    @POST("dict/english_choice_words")
    suspend fun getEnglishChoiceWords(@Body request: WordsRequest?): List<MixWordResult>

    /**
     * 上报单词查询。
     * @param q 上报的单词。
     * @return 基本响应。
     */
    @GET("dict/reportWordQuery")
    suspend fun reportWordQuery(@Query("q") q: String?): BasicResponse

    /**
     * 获取用户的词典列表。
     *
     * @return 词典列表的响应。
     */
    @GET("dict/vocabV2")
    suspend fun getDictionaryList(): GetDictionaryListResponse

    /**
     * 从有道词典中检索给定单词的信息。
     *
     * @param q 要查询的单词。
     * @param notAddWordbook 是否不将单词添加到单词本。
     *
     * @return 包含单词译文的【WordTranslationEntity】对象。
     */
    @GET("dict/youdao/v2")
    suspend fun getYoudaoTranslation(
        @Query("q") q: String?,
        @Query("not_add_wordbook") notAddWordbook: Boolean
    ): WordTranslationEntity

    /**
     * 获取相似单词的列表。
     *
     * @param request 【WordsRequest】对象，包含用于搜索相似单词的单词。
     *
     * @return 相似单词的列表。
     */
    @POST("dict/similar_words/v2")
    suspend fun getSimilarWords(@Body request: WordsRequest?): List<MixWordResult>

    /**
     * 设置用户自定义单词。
     *
     * @param request 【PatchSetCustomWordRequest】对象，包含要设置的自定义单词。
     *
     * @return 基本响应。
     */
    @PUT("dict/custom_words")
    suspend fun setCustomWord(@Body request: PatchSetCustomWordRequest?): BasicResponse

    /**
     * 翻译给定的句子。
     *
     * @param request SentenceTranslationRequest 对象，包含要翻译的句子。
     *
     * @return 句子翻译的响应。
     */
    @POST("translate")
    suspend fun translateSentence(@Body request: SentenceTranslationRequest?): SentenceTranslationResponse

    /**
     * 根据给定的前缀返回单词自动补全建议。
     *
     * @param word 要自动完成的前缀。
     * @param size 要返回的自动完成建议的最大数量。
     *
     * @return 包含自动完成建议的【AutoCompleteResponse】。
     */
    @GET("dict/autocomplete")
    suspend fun autoComplete(
        @Query("word") word: String?,
        @Query("size") size: Int?
    ): AutoCompleteResponse

    // The word requests of WordRepository that the calls above do not cover.

    /** Translates a word, with the description and source language the caller gives. */
    @GET("dict/translate")
    suspend fun translateWord(
        @Query("word") word: String?,
        @Query("description") description: String?,
        @Query("from") from: String?
    ): WordTranslation

    /** Submits a word (POST dict/submit_word). */
    @POST("dict/submit_word")
    suspend fun submitWord(@Body request: WordsRequest?): BasicResponse

    /** The explanation of a word. */
    @GET("dict/explanation")
    suspend fun getWordExplanation(@Query("word") word: String?): WordExplanation

    /** The user's state of one word (added, learned, mastered). */
    @GET("dict/vocabInfo")
    suspend fun getWordInfo(@Query("word") word: String?): WordInfo

    /** The words of the user's word book. */
    @GET("dict/wordbook")
    suspend fun getWordbook(): ArrayList<String>

    /** One page of the user's words. */
    @GET("dict/vocab/page")
    suspend fun getWordPage(@Query("page") page: Int): WordPage

    /** The words of a comment. */
    @POST("dict/comment_words")
    suspend fun getCommentWords(@Body request: WordsRequest?): CommentWords

    /** Syncs the user's words with the server. */
    @POST("dict/vocab/sync")
    suspend fun syncWords(@Body request: WordsRequest?): SyncResult

}
