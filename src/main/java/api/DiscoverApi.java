package api;

import kotlin.coroutines.Continuation;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse;
import com.mobile.shannon.pax.entity.discover.RecentRecord;
import com.mobile.shannon.pax.entity.doc.IdsRequest;
import com.mobile.shannon.pax.entity.discover.DiscoverSearchPrediction;
import com.mobile.shannon.pax.entity.discover.DiscoverSearchResponse;
import com.mobile.shannon.pax.entity.file.TranscriptSet;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.entity.discover.Poem;
import com.mobile.shannon.pax.entity.discover.Sample;
import com.mobile.shannon.pax.entity.discover.Transcript;
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse;
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem;
import com.mobile.shannon.pax.entity.read.UserInteractionInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 发现模块相关的API。
 *
 * @constructor 用Retrofit代理工具包构造此接口的实现。
 */
public interface DiscoverApi {

    /**
     * 获取最近的记录。
     *
     * @return 最近记录的列表。
     */
    @GET("learning/recent_record/list")
    Object getRecentRecords(
        Continuation<? super List<RecentRecord>> continuation
    );

    /**
     * 获取给定查询的搜索预测。
     *
     * @param query 搜索查询字符串。
     * @param size  预测的所需数量。
     *
     * @return 【DiscoverSearchPrediction】对象。
     */
    @GET("discover/autocomplete")
    Object getSearchPrediction(
        @Query("query") String query,
        @Query("size") Integer size,
        Continuation<? super DiscoverSearchPrediction> continuation
    );

    /**
     * 获取信息流。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     *
     * @return 【DiscoverInformationFlowResponse】对象。
     */
    @GET("discover/mobile_index")
    Object getInformationFlow(
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super DiscoverInformationFlowResponse> continuation
    );

    /**
     * 获取转录集。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的转录数量。
     * @return 转录集的列表。
     */
    @GET("discover/transcript")
    Object getTranscriptSets(
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<TranscriptSet>> continuation
    );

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
    Object getReadRecords(
        @Query("start") int start,
        @Query("limit") int limit,
        @Query("uid") Long uid,
        Continuation<? super DiscoverInformationFlowResponse> continuation
    );

    /**
     * 获取点赞记录列表。
     *
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     *
     * @return 【DiscoverInformationFlowResponse】对象。
     */
    @GET("discover/like_records")
    Object getLikeRecords(
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super DiscoverInformationFlowResponse> continuation
    );

    /**
     * 将最近的记录上报给API。
     *
     * @param recentRecord 要上报的【RecentRecord】。
     *
     * @return 基本响应。
     */
    @POST("learning/recent_record/report")
    Object reportRecentRecord(
        @Body RecentRecord recentRecord,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 按转录ID获取“季”列表。
     *
     * @param transcriptId 转录ID。
     * @return “季”的列表。
     */
    @GET("discover/seasons")
    Object getSeasons(
        @Query("transcript_id") String transcriptId,
        Continuation<? super List<TranscriptSet>> continuation
    );

    /**
     * 返回某一季的分集。
     *
     * @param seasonId 季的ID。
     *
     * @return 分集列表。
     */
    @GET("discover/episode")
    Object getEpisodes(
        @Query("season_id") String seasonId,
        Continuation<? super List<Transcript>> continuation
    );

    /**
     * 检索发现横幅和版本。
     *
     * @return DiscoverBannerResponse对象。
     */
    @GET("discover/banner_with_version")
    Object getBannerWithVersion(
        Continuation<? super DiscoverBannerResponse> continuation
    );

    /**
     * 根据指定的搜索查询搜索所有内容。
     *
     * @param query 搜索查询。
     *
     * @return 【DiscoverSearchResponse】对象。
     */
    @GET("discover/search/all")
    Object searchAll(
        @Query("query") String query,
        Continuation<? super DiscoverSearchResponse> continuation
    );

    /**
     * 按关键字搜索转录集。
     *
     * @param keyword 搜索关键字。
     * @param start 用于分页的起始索引。
     * @param limit 要返回的项数。
     * @return 转录集的列表。
     */
    @GET("discover/searchTranscript")
    Object searchTranscripts(
        @Query("keyword") String keyword,
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<TranscriptSet>> continuation
    );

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
    Object getBooks(
        @Query("keyword") String keyword,
        @Query("start") int start,
        @Query("limit") int limit,
        @Query("difficulty") Integer difficulty,
        @Query("sort") String sort,
        @Query("language") String language,
        @Query("type") String type,
        @Query("length") Integer length,
        Continuation<? super List<? extends Book>> continuation
    );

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
    Object getPoemsByKeyword(
        @Query("keyword") String keyword,
        @Query("author") String author,
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<Poem>> continuation
    );

    /**
     * 获取范文的标签。
     * @return 标签列表。
     */
    @GET("discover/samples/tags")
    Object getSampleTags(
        Continuation<? super List<String>> continuation
    );

    /**
     * 删除阅读记录。
     *
     * @param discoverIds 要删除的记录ID。
     *
     * @return 基本响应。
     */
    @HTTP(method = "DELETE", path = "discover/read_records", hasBody = true)
    Object deleteReadRecords(
        @Body IdsRequest discoverIds,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 按发现ID获取内容信息。
     *
     * @param discoverId 发现ID。
     * @param discoverType 发现类型。
     *
     * @return 【DiscoverItem】对象。
     */
    @GET("discover/contentInfo")
    Object getContentInfo(
        @Query("discover_id") String discoverId,
        @Query("discover_type") String discoverType,
        Continuation<? super DiscoverItem> continuation
    );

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
    Object getSamplesByTag(
        @Query("tag") String tag,
        @Query("language") String language,
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<? extends Sample>> continuation
    );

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
    Object getSamplesByKeyword(
        @Query("keyword") String keyword,
        @Query("tag") String tag,
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<? extends Sample>> continuation
    );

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
    Object getMobileIndexByTag(
        @Query("tag") String tag,
        @Query("start") Integer start,
        @Query("limit") Integer limit,
        @Query("set_id") Integer setId,
        @Query("page") Integer page,
        Continuation<? super DiscoverInformationFlowResponse> continuation
    );

    /**
     * 获取需要预加载的书籍。
     * @return 书籍列表。
     */
    @GET("discover/preloadBooks")
    Object getPreloadBooks(
        Continuation<? super List<? extends Book>> continuation
    );

    /**
     * 获取推荐的搜索。
     * @return 推荐搜索词的列表。
     */
    @GET("discover/recommendedSearch")
    Object getRecommendedSearches(
        Continuation<? super List<String>> continuation
    );

    /**
     * 获取用户对内容的交互信息。
     *
     * @param discoverId 内容的ID。
     * @param discoverType 内容的类型。
     * @return 一个【UserInteractionInfo】对象。
     */
    @GET("discover/action_count")
    Object getActionCount(
        @Query("id") String discoverId,
        @Query("type") String discoverType,
        Continuation<? super UserInteractionInfo> continuation
    );

}
