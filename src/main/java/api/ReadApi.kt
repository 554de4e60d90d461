package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BilingualStatusResponse
import com.mobile.shannon.pax.entity.read.BookCatalogue
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.BriefDetail
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.entity.read.PcReadResponse
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.entity.read.ReadBookResponse
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo
import com.mobile.shannon.pax.entity.read.ReadMarkCreateRequest
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkExportRequest
import com.mobile.shannon.pax.entity.read.ReadMarkExportResponse
import com.mobile.shannon.pax.entity.read.ReadMarkModifyRequest
import com.mobile.shannon.pax.entity.read.ReadMarkNumResponse
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.read.SubtitleResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 阅读模块的 API 接口。
 *
 * @constructor 使用Retrofit代理工具包构建此接口的实现。
 */
interface ReadApi {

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
    suspend fun getRead(
        @Query("type") readType: String?,
        @Query("id") readId: String?,
        @Query("part_id") startIdx: Int?,
        @Query("set_en_label") setEnLabel: Boolean?,
        @Query("set_segment") setSegment: Boolean?
    ): ReadResponse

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
    suspend fun getReadV2(
        @Query("type") readType: String?,
        @Query("id") readId: String?,
        @Query("part_id") startIdx: Int?,
        @Query("set_en_label") setEnLabel: Boolean?,
        @Query("set_segment") setSegment: Boolean?
    ): ReadResponse

    /**
     * 获取书籍目录。
     *
     * @param bookId 书籍ID。
     *
     * @return [BookCatalogue]列表。
     */
    @GET("discover/bookCatalogue")
    suspend fun getBookCatalogue(@Query("book_id") bookId: String?): List<BookCatalogue>

    /**
     * 获取书籍详情。
     *
     * @param discoverId 书籍ID。
     *
     * @return [Book]对象。
     */
    @GET("discover/bookInfo")
    suspend fun getBookDetail(@Query("book_id") discoverId: String?): Book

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
    suspend fun getMobileStream(
        @Query("discover_id") discoverId: String?,
        @Query("discover_type") discoverType: String?,
        @Query("page") page: Int?
    ): List<BriefDetail>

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
    suspend fun getSubtitle(
        @Query("id") readId: String?,
        @Query("type") readType: String?,
        @Query("part_id") partId: Int,
        @Query("set_en_label") setEnLabel: Boolean?,
        @Query("set_segment") setSegment: Boolean?
    ): SubtitleResponse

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
    suspend fun getPcRead(
        @Query("type") readType: String?,
        @Query("id") readId: String?,
        @Query("part_id") partId: Int?
    ): PcReadResponse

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
    suspend fun getReadBook(
        @Query("id") readId: String?,
        @Query("start") startIdx: Int?,
        @Query("limit") chunk: Int?,
        @Query("set_en_label") setEnLabel: Boolean?,
        @Query("set_segment") setSegment: Boolean?
    ): ReadBookResponse

    /**
     * 设置阅读标记是否公开。
     *
     * @param markId 标记ID。
     * @param open 是否公开。
     *
     * @return 基本响应。
     */
    @PUT("readmark/open")
    suspend fun openReadMark(
        @Query("mark_id") markId: Int,
        @Query("open") open: Boolean
    ): BasicResponse

    /**
     * 删除阅读标记。
     *
     * @param markId 标记ID。
     *
     * @return 基本响应。
     */
    @DELETE("readmark/delete")
    suspend fun deleteReadMark(@Query("mark_id") markId: Int): BasicResponse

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
    suspend fun deleteReadMarksByFilter(
        @Query("read_id") readId: String?,
        @Query("read_type") readType: String?,
        @Query("list_position") listPosition: Int?,
        @Query("start_idx") startIdx: Int,
        @Query("end_idx") endIdx: Int,
        @Query("filter") filter: String?
    ): BasicResponse

    /**
     * 修改现有阅读标记。
     *
     * @param modifyRequest 要修改的标记的[ReadMarkModifyRequest]对象。
     *
     * @return 基本响应。
     */
    @PUT("readmark/modify")
    suspend fun modifyReadMark(@Body modifyRequest: ReadMarkModifyRequest?): BasicResponse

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
    suspend fun getReadMarkList(
        @Query("read_id") readId: String?,
        @Query("read_type") readType: String?,
        @Query("filter") filter: String?,
        @Query("start_idx") startIdx: Int?,
        @Query("end_idx") endIdx: Int?,
        @Query("list_position") listPosition: Int?,
        @Query("search_content") searchContent: String?,
        @Query("start") start: Int?,
        @Query("limit") limit: Int?,
        @Query("type") type: String?
    ): QueryReadMarksResponse

    /**
     * 获取阅读标记的分句信息。
     *
     * @return [ReadMarkClausesInfo]对象。
     */
    @GET("readmark/queryMarkClauses")
    suspend fun getMarkClauses(
        @Query("read_id") readId: String?,
        @Query("read_type") readType: String?,
        @Query("start_idx") startIdx: Int?,
        @Query("end_idx") endIdx: Int?
    ): ReadMarkClausesInfo

    /**
     * 获取书籍信息。
     *
     * @param bookId 书籍ID。
     *
     * @return [BookInfo]对象。
     */
    @GET("discover/bookInfo")
    suspend fun getBookInfo(@Query("book_id") bookId: String?): BookInfo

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
    suspend fun getReadMarksByUid(
        @Query("uid") uid: Long,
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<ReadMark>

    /**
     * 获取精选想法列表。
     *
     * @param start 标记检索的起始索引。
     * @param limit 标记检索的限制。
     *
     * @return 阅读标记的列表。
     */
    @GET("readmark/queryFeaturedThoughtList")
    suspend fun getFeaturedThoughts(
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<ReadMark>

    /**
     * 获取评论的回复。
     *
     * @param commentId 评论ID。
     *
     * @return 回复列表。
     */
    @GET("readmark/openMarkReply")
    suspend fun getMarkReplies(@Query("comment_id") commentId: Int): List<ReadMarkReply>

    /**
     * 获取阅读标记的回复列表。
     *
     * @param start 起始索引。
     * @param limit 数量。
     *
     * @return 回复列表。
     */
    @GET("readmark/queryReadMarkReplyList")
    suspend fun getReadMarkReplyList(
        @Query("start") start: Int,
        @Query("limit") limit: Int
    ): List<ReadMarkReply>

    /**
     * 创建阅读标记。
     *
     * @param request 【ReadMarkCreateRequest】创建阅读标记的对象。
     *
     * @return 【CreateReadMarkResponse】。
     */
    @POST("readmark/createV2")
    suspend fun createReadMark(@Body request: ReadMarkCreateRequest?): CreateReadMarkResponse

    /**
     * 将阅读标记导出为文档。
     *
     * @param request 【ReadMarkExportRequest】导出请求。
     *
     * @return 【ReadMarkExportResponse】。
     */
    @POST("readmark/toDoc")
    suspend fun exportReadMarksToDoc(@Body request: ReadMarkExportRequest?): ReadMarkExportResponse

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
    suspend fun getMarkTotal(
        @Query("read_id") readId: String?,
        @Query("read_type") readType: String?,
        @Query("filter") filter: String?,
        @Query("start_idx") startIdx: Int?,
        @Query("end_idx") endIdx: Int?,
        @Query("list_position") listPosition: Int?
    ): ReadMarkNumResponse

    /**
     * 获取阅读标记的详情。
     *
     * @param markId 标记ID。
     * @param commentId 评论ID。
     * @return [ReadMarkDetail]对象。
     */
    @GET("readmark/readmarkInfo")
    suspend fun getReadMarkDetail(
        @Query("mark_id") markId: Int,
        @Query("comment_id") commentId: Int?
    ): ReadMarkDetail

    /**
     * 获取双语状态。
     *
     * @return [BilingualStatusResponse]对象。
     */
    @GET("bilingual_status")
    suspend fun updateBilingualStatus(): BilingualStatusResponse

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
    suspend fun getTxtRead(
        @Query("pax_id") paxId: String?,
        @Query("start") start: Int?,
        @Query("limit") limit: Int?,
        @Query("set_en_label") setEnLabel: Boolean?,
        @Query("set_segment") setSegment: Boolean?
    ): ReadBookResponse
}
