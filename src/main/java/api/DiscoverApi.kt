package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.doc.IdsRequest
import com.mobile.shannon.pax.entity.discover.DiscoverSearchPrediction
import com.mobile.shannon.pax.entity.discover.DiscoverSearchResponse
import com.mobile.shannon.pax.entity.file.TranscriptSet
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.discover.Poem
import com.mobile.shannon.pax.entity.discover.Quote
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.read.UserInteractionInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 发现模块相关的API。
 *
 * @constructor 用Retrofit代理工具包构造此接口的实现。
 */
interface DiscoverApi {

    /**
     * 获取最近的记录。
     *
     * @return 最近记录的列表。
     */
    @GET("learning/recent_record/list")
    suspend fun getRecentRecords(): List<RecentRecord>

    /**
     * 获取给定查询的搜索预测。
     *
     * @param query 搜索查询字符串。
     * @param size  预测的所需数量。
     *
     * @return 【DiscoverSearchPrediction】对象。
     */
    @GET("discover/autocomplete")
    suspend fun getSearchPrediction(
        @Query("query") query: String?,
        @Query("size") size: Int?
    ): DiscoverSearchPrediction

    /**
     * 获取信息流。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     *
     * @return 【DiscoverInformationFlowResponse】对象。
     */
    @GET("discover/mobile_index")
    suspend fun getInformationFlow(
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): DiscoverInformationFlowResponse

    /**
     * 获取转录集。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的转录数量。
     * @return 转录集的列表。
     */
    @GET("discover/transcript")
    suspend fun getTranscriptSets(
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<TranscriptSet>

    /**
     * 获取阅读记录列表。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     * @param uid 用户ID。
     *
     * @return 【DiscoverInformationFlowResponse】对象。
     */
    @GET("discover/read_records")
    suspend fun getReadRecords(
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("uid") uid: Long?
    ): DiscoverInformationFlowResponse

    /**
     * 获取点赞记录列表。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     *
     * @return 【DiscoverInformationFlowResponse】对象。
     */
    @GET("discover/like_records")
    suspend fun getLikeRecords(
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): DiscoverInformationFlowResponse

    /**
     * 将最近的记录上报给API。
     *
     * @param recentRecord 要上报的【RecentRecord】。
     *
     * @return 基本响应。
     */
    @POST("learning/recent_record/report")
    suspend fun reportRecentRecord(@Body recentRecord: RecentRecord?): BasicResponse

    /**
     * 按转录ID获取“季”列表。
     *
     * @param transcriptId 转录ID。
     * @return “季”的列表。
     */
    @GET("discover/seasons")
    suspend fun getSeasons(@Query("transcript_id") transcriptId: String?): List<TranscriptSet>

    /**
     * 返回某一季的分集。
     *
     * @param seasonId 季的ID。
     *
     * @return 分集列表。
     */
    @GET("discover/episode")
    suspend fun getEpisodes(@Query("season_id") seasonId: String?): List<Transcript>

    /**
     * 检索发现横幅和版本。
     *
     * @return DiscoverBannerResponse对象。
     */
    @GET("discover/banner_with_version")
    suspend fun getBannerWithVersion(): DiscoverBannerResponse

    /**
     * 根据指定的搜索查询搜索所有内容。
     *
     * @param query 搜索查询。
     *
     * @return 【DiscoverSearchResponse】对象。
     */
    @GET("discover/search/all")
    suspend fun searchAll(@Query("query") query: String?): DiscoverSearchResponse

    /**
     * 按关键字搜索转录集。
     *
     * @param keyword 搜索关键字。
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     * @return 转录集的列表。
     */
    @GET("discover/searchTranscript")
    suspend fun searchTranscripts(
        @Query("keyword") keyword: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<TranscriptSet>

    /**
     * 检索基于给定参数的书籍列表。
     *
     * @param keyword 用于过滤书籍的关键字。
     * @param start 用于分页的起始索引。
     * @param limit 要检索的书籍的最大数量。
     * @param difficulty 难度。
     * @param sort 排序方式。
     * @param language 语言。
     * @param type 类型。
     * @param length 长度。
     *
     * @return 【Book】对象列表
     */
    @GET("discover/books")
    suspend fun getBooks(
        @Query("keyword") keyword: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("difficulty") difficulty: Int?,
        @Query("sort") sort: String?,
        @Query("language") language: String?,
        @Query("type") type: String?,
        @Query("length") length: Int?
    ): List<Book>

    /**
     * 按关键字搜索诗歌。
     *
     * @param keyword 关键字。
     * @param author 诗歌作者。
     * @param start 结果的起始索引。
     * @param limit 要检索的结果数量。
     * @return 诗歌的列表。
     */
    @GET("discover/poems/byKeyword")
    suspend fun getPoemsByKeyword(
        @Query("keyword") keyword: String?,
        @Query("author") author: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<Poem>

    /** 名言（QuotesActivity）：第 start 页，每页 limit 条；有关键字时为其搜索。 */
    @GET("discover/quotes")
    suspend fun getQuotes(@Query("start") start: Int, @Query("limit") limit: Int): List<Quote>

    @GET("discover/quotes/byKeyword")
    suspend fun getQuotesByKeyword(@Query("keyword") keyword: String?, @Query("start") start: Int, @Query("limit") limit: Int): List<Quote>

    /**
     * 获取范文的标签。
     * @return 标签列表。
     */
    @GET("discover/samples/tags")
    suspend fun getSampleTags(): List<String>

    /**
     * 删除阅读记录。
     *
     * @param discoverIds 要删除的记录ID。
     *
     * @return 基本响应。
     */
    @HTTP(method = "DELETE", path = "discover/read_records", hasBody = true)
    suspend fun deleteReadRecords(@Body discoverIds: IdsRequest?): BasicResponse

    /**
     * 按发现ID获取内容信息。
     *
     * @param discoverId 发现ID。
     * @param discoverType 发现类型。
     *
     * @return 【DiscoverItem】对象。
     */
    @GET("discover/contentInfo")
    suspend fun getContentInfo(
        @Query("discover_id") discoverId: String?,
        @Query("discover_type") discoverType: String?
    ): DiscoverItem

    /**
     * 按标签检索范文。
     *
     * @param tag 标签。
     * @param language 语言。
     * @param start 起始索引。
     * @param limit 要检索的样本数。
     *
     * @return 范文列表。
     */
    @GET("discover/samples/byTag")
    suspend fun getSamplesByTag(
        @Query("tag") tag: String?,
        @Query("language") language: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<Sample>

    /**
     * 按关键字检索范文。
     *
     * @param keyword 要搜索的关键字。
     * @param tag 标签。
     * @param start 起始索引。
     * @param limit 要检索的样本数。
     * @return 范文列表。
     */
    @GET("discover/samples/byKeyword")
    suspend fun getSamplesByKeyword(
        @Query("keyword") keyword: String?,
        @Query("tag") tag: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<Sample>

    /**
     * 按标签获取信息流。
     *
     * @param tag 标签。
     * @param start 起始索引。
     * @param limit 每页要检索的数量。
     * @param setId 集合ID。
     * @param page 页码。
     *
     * @return 【DiscoverInformationFlowResponse】对象。
     */
    @GET("discover/mobile_index/byTag")
    suspend fun getMobileIndexByTag(
        @Query("tag") tag: String?,
        @Query("start") start: Int?,
        @Query("limit") limit: Int?,
        @Query("set_id") setId: Int?,
        @Query("page") page: Int?
    ): DiscoverInformationFlowResponse

    /**
     * 获取需要预加载的书籍。
     * @return 书籍列表。
     */
    @GET("discover/preloadBooks")
    suspend fun getPreloadBooks(): List<Book>

    /**
     * 获取推荐的搜索。
     * @return 推荐搜索词的列表。
     */
    @GET("discover/recommendedSearch")
    suspend fun getRecommendedSearches(): List<String>

    /**
     * 获取用户对内容的交互信息。
     *
     * @param discoverId 内容的ID。
     * @param discoverType 内容的类型。
     * @return 一个【UserInteractionInfo】对象。
     */
    @GET("discover/action_count")
    suspend fun getActionCount(
        @Query("id") discoverId: String?,
        @Query("type") discoverType: String?
    ): UserInteractionInfo

}
