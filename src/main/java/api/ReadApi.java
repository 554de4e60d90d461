package api;

import kotlin.coroutines.Continuation;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.entity.read.BilingualStatusResponse;
import com.mobile.shannon.pax.entity.read.BookCatalogue;
import com.mobile.shannon.pax.entity.read.BookInfo;
import com.mobile.shannon.pax.entity.read.BriefDetail;
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse;
import com.mobile.shannon.pax.entity.read.PcReadResponse;
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse;
import com.mobile.shannon.pax.entity.read.ReadBookResponse;
import com.mobile.shannon.pax.entity.read.ReadMark;
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo;
import com.mobile.shannon.pax.entity.read.ReadMarkCreateRequest;
import com.mobile.shannon.pax.entity.read.ReadMarkDetail;
import com.mobile.shannon.pax.entity.read.ReadMarkExportRequest;
import com.mobile.shannon.pax.entity.read.ReadMarkExportResponse;
import com.mobile.shannon.pax.entity.read.ReadMarkModifyRequest;
import com.mobile.shannon.pax.entity.read.ReadMarkNumResponse;
import com.mobile.shannon.pax.entity.read.ReadMarkReply;
import com.mobile.shannon.pax.entity.read.ReadResponse;
import com.mobile.shannon.pax.entity.read.SubtitleResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 阅读模块的 API 接口。
 *
 * @constructor 使用Retrofit代理工具包构建此接口的实现。
 */
public interface ReadApi {

    /**
     * 通过给定的类型和ID获取阅读内容。
     * @param readType 阅读类型。
     * @param readId 阅读ID。
     * @param startIdx 部分ID。
     * @param setEnLabel 是否设置'en_label'。
     * @param setSegment 是否分段。
     * @return [ReadResponse]对象。
     */
    @GET("discover/read")
    Object getRead(
        @Query("type") String readType,
        @Query("id") String readId,
        @Query("part_id") Integer startIdx,
        @Query("set_en_label") Boolean setEnLabel,
        @Query("set_segment") Boolean setSegment,
        Continuation<? super ReadResponse> continuation
    );

    /**
     * 通过给定的类型和ID获取阅读内容（v2）。
     *
     * @param readType 阅读类型。
     * @param readId 阅读ID。
     * @param startIdx 部分ID。
     * @param setEnLabel 是否设置'en_label'。
     * @param setSegment 是否分段。
     *
     * @return [ReadResponse]对象。
     */
    @GET("discover/read/v2")
    Object getReadV2(
        @Query("type") String readType,
        @Query("id") String readId,
        @Query("part_id") Integer startIdx,
        @Query("set_en_label") Boolean setEnLabel,
        @Query("set_segment") Boolean setSegment,
        Continuation<? super ReadResponse> continuation
    );

    /**
     * 获取书籍目录。
     *
     * @param bookId 书籍ID。
     *
     * @return [BookCatalogue]列表。
     */
    @GET("discover/bookCatalogue")
    Object getBookCatalogue(
        @Query("book_id") String bookId,
        Continuation<? super List<BookCatalogue>> continuation
    );

    /**
     * 获取书籍详情。
     *
     * @param discoverId 书籍ID。
     *
     * @return [Book]对象。
     */
    @GET("discover/bookInfo")
    Object getBookDetail(
        @Query("book_id") String discoverId,
        Continuation<? super Book> continuation
    );

    /**
     * 获取内容的简要信息流。
     *
     * @param discoverId 发现ID。
     * @param discoverType 发现类型。
     * @param page 页码。
     *
     * @return [BriefDetail]列表。
     */
    @GET("discover/mobile_stream")
    Object getMobileStream(
        @Query("discover_id") String discoverId,
        @Query("discover_type") String discoverType,
        @Query("page") Integer page,
        Continuation<? super List<BriefDetail>> continuation
    );

    /**
     * 获取字幕。
     *
     * @param readId 阅读ID。
     * @param readType 阅读类型。
     * @param partId 部分ID。
     * @param setEnLabel 是否设置'en_label'。
     * @param setSegment 是否分段。
     *
     * @return [SubtitleResponse]对象。
     */
    @GET("discover/subtitle")
    Object getSubtitle(
        @Query("id") String readId,
        @Query("type") String readType,
        @Query("part_id") int partId,
        @Query("set_en_label") Boolean setEnLabel,
        @Query("set_segment") Boolean setSegment,
        Continuation<? super SubtitleResponse> continuation
    );

    /**
     * 获取 PC 端阅读内容。
     *
     * @param readType 阅读类型。
     * @param readId 阅读ID。
     * @param partId 部分ID。
     *
     * @return [PcReadResponse]对象。
     */
    @GET("discover/pc_read")
    Object getPcRead(
        @Query("type") String readType,
        @Query("id") String readId,
        @Query("part_id") Integer partId,
        Continuation<? super PcReadResponse> continuation
    );

    /**
     * 获取书籍的阅读内容。
     *
     * @param readId 阅读ID。
     * @param startIdx 起始索引。
     * @param chunk 数量。
     * @param setEnLabel 是否设置'en_label'。
     * @param setSegment 是否分段。
     *
     * @return [ReadBookResponse]对象。
     */
    @GET("discover/read_book")
    Object getReadBook(
        @Query("id") String readId,
        @Query("start") Integer startIdx,
        @Query("limit") Integer chunk,
        @Query("set_en_label") Boolean setEnLabel,
        @Query("set_segment") Boolean setSegment,
        Continuation<? super ReadBookResponse> continuation
    );

    /**
     * 设置阅读标记是否公开。
     *
     * @param markId 标记ID。
     * @param open 是否公开。
     *
     * @return 基本响应。
     */
    @PUT("readmark/open")
    Object openReadMark(
        @Query("mark_id") int markId,
        @Query("open") boolean open,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 删除阅读标记。
     *
     * @param markId 标记ID。
     *
     * @return 基本响应。
     */
    @DELETE("readmark/delete")
    Object deleteReadMark(
        @Query("mark_id") int markId,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 按条件删除阅读标记。
     *
     * @param readId 阅读ID。
     * @param readType 阅读类型。
     * @param listPosition 列表位置。
     * @param startIdx 起始索引。
     * @param endIdx 结束索引。
     * @param filter 过滤条件。
     *
     * @return 基本响应。
     */
    @DELETE("readmark/deleteByFilter")
    Object deleteReadMarksByFilter(
        @Query("read_id") String readId,
        @Query("read_type") String readType,
        @Query("list_position") Integer listPosition,
        @Query("start_idx") int startIdx,
        @Query("end_idx") int endIdx,
        @Query("filter") String filter,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 修改现有阅读标记。
     *
     * @param modifyRequest 要修改的标记的[ReadMarkModifyRequest]对象。
     *
     * @return 基本响应。
     */
    @PUT("readmark/modify")
    Object modifyReadMark(
        @Body ReadMarkModifyRequest modifyRequest,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 获取阅读标记列表。
     *
     * @param readId 阅读ID。
     * @param readType 阅读类型。
     * @param filter 过滤条件。
     * @param startIdx 起始索引。
     * @param endIdx 结束索引。
     * @param listPosition 列表位置。
     * @param searchContent 搜索内容。
     * @param start 分页起始索引。
     * @param limit 数量。
     * @param type 类型。
     *
     * @return [QueryReadMarksResponse]对象。
     */
    @GET("readmark/queryMarkList")
    Object getReadMarkList(
        @Query("read_id") String readId,
        @Query("read_type") String readType,
        @Query("filter") String filter,
        @Query("start_idx") Integer startIdx,
        @Query("end_idx") Integer endIdx,
        @Query("list_position") Integer listPosition,
        @Query("search_content") String searchContent,
        @Query("start") Integer start,
        @Query("limit") Integer limit,
        @Query("type") String type,
        Continuation<? super QueryReadMarksResponse> continuation
    );

    /**
     * 获取阅读标记的分句信息。
     *
     * @return [ReadMarkClausesInfo]对象。
     */
    @GET("readmark/queryMarkClauses")
    Object getMarkClauses(
        @Query("read_id") String readId,
        @Query("read_type") String readType,
        @Query("start_idx") Integer startIdx,
        @Query("end_idx") Integer endIdx,
        Continuation<? super ReadMarkClausesInfo> continuation
    );

    /**
     * 获取书籍信息。
     *
     * @param bookId 书籍ID。
     *
     * @return [BookInfo]对象。
     */
    @GET("discover/bookInfo")
    Object getBookInfo(
        @Query("book_id") String bookId,
        Continuation<? super BookInfo> continuation
    );

    /**
     * 按用户ID获取阅读标记。
     *
     * @param uid 用户ID。
     * @param start 起始索引。
     * @param limit 数量。
     *
     * @return 阅读标记的列表。
     */
    @GET("readmark/queryByUID")
    Object getReadMarksByUid(
        @Query("uid") long uid,
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<ReadMark>> continuation
    );

    /**
     * 获取精选想法列表。
     *
     * @param start 标记检索的起始索引。
     * @param limit 标记检索的限制。
     *
     * @return 阅读标记的列表。
     */
    @GET("readmark/queryFeaturedThoughtList")
    Object getFeaturedThoughts(
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<ReadMark>> continuation
    );

    /**
     * 获取评论的回复。
     *
     * @param commentId 评论ID。
     *
     * @return 回复列表。
     */
    @GET("readmark/openMarkReply")
    Object getMarkReplies(
        @Query("comment_id") int commentId,
        Continuation<? super List<ReadMarkReply>> continuation
    );

    /**
     * 获取阅读标记的回复列表。
     *
     * @param start 起始索引。
     * @param limit 数量。
     *
     * @return 回复列表。
     */
    @GET("readmark/queryReadMarkReplyList")
    Object getReadMarkReplyList(
        @Query("start") int start,
        @Query("limit") int limit,
        Continuation<? super List<ReadMarkReply>> continuation
    );

    /**
     * 创建阅读标记。
     *
     * @param request 【ReadMarkCreateRequest】创建阅读标记的对象。
     *
     * @return 【CreateReadMarkResponse】。
     */
    @POST("readmark/createV2")
    Object createReadMark(
        @Body ReadMarkCreateRequest request,
        Continuation<? super CreateReadMarkResponse> continuation
    );

    /**
     * 将阅读标记导出为文档。
     *
     * @param request 【ReadMarkExportRequest】导出请求。
     *
     * @return 【ReadMarkExportResponse】。
     */
    @POST("readmark/toDoc")
    Object exportReadMarksToDoc(
        @Body ReadMarkExportRequest request,
        Continuation<? super ReadMarkExportResponse> continuation
    );

    /**
     * 获取阅读标记的总数。
     *
     * @param readId 阅读ID。
     * @param readType 阅读类型。
     * @param filter 过滤条件。
     * @param startIdx 起始索引。
     * @param endIdx 结束索引。
     * @param listPosition 列表位置。
     *
     * @return [ReadMarkNumResponse]对象。
     */
    @GET("readmark/queryMarkTotal")
    Object getMarkTotal(
        @Query("read_id") String readId,
        @Query("read_type") String readType,
        @Query("filter") String filter,
        @Query("start_idx") Integer startIdx,
        @Query("end_idx") Integer endIdx,
        @Query("list_position") Integer listPosition,
        Continuation<? super ReadMarkNumResponse> continuation
    );

    /**
     * 获取阅读标记的详情。
     *
     * @param markId 标记ID。
     * @param commentId 评论ID。
     * @return [ReadMarkDetail]对象。
     */
    @GET("readmark/readmarkInfo")
    Object getReadMarkDetail(
        @Query("mark_id") int markId,
        @Query("comment_id") Integer commentId,
        Continuation<? super ReadMarkDetail> continuation
    );

    /**
     * 获取双语状态。
     *
     * @return [BilingualStatusResponse]对象。
     */
    @GET("bilingual_status")
    Object updateBilingualStatus(
        Continuation<? super BilingualStatusResponse> continuation
    );

    /**
     * 获取文本文档的阅读内容。
     *
     * @param paxId 文档ID。
     * @param start 起始索引。
     * @param limit 数量。
     * @param setEnLabel 是否设置'en_label'。
     * @param setSegment 是否分段。
     *
     * @return [ReadBookResponse]对象。
     */
    @GET("store/read_txt")
    Object getTxtRead(
        @Query("pax_id") String paxId,
        @Query("start") Integer start,
        @Query("limit") Integer limit,
        @Query("set_en_label") Boolean setEnLabel,
        @Query("set_segment") Boolean setSegment,
        Continuation<? super ReadBookResponse> continuation
    );
}
