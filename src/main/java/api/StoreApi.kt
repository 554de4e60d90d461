package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.doc.ApplyDocResponse
import com.mobile.shannon.pax.entity.doc.ApplySampleToDocRequest
import com.mobile.shannon.pax.entity.doc.CreateDocFromHistoryRequest
import com.mobile.shannon.pax.entity.doc.CreateDocRequest
import com.mobile.shannon.pax.entity.doc.CreateDocResponse
import com.mobile.shannon.pax.entity.doc.CreateFolderRequest
import com.mobile.shannon.pax.entity.doc.CreatePaxDocRequest
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse
import com.mobile.shannon.pax.entity.doc.DocTagRequest
import com.mobile.shannon.pax.entity.doc.DuplicateFileRequest
import com.mobile.shannon.pax.entity.doc.FileListRequest
import com.mobile.shannon.pax.entity.doc.GetPaxContentResponse
import com.mobile.shannon.pax.entity.doc.ImportHtmlRequest
import com.mobile.shannon.pax.entity.doc.LockPaxDocRequest
import com.mobile.shannon.pax.entity.doc.ModifyPaxDocResponse
import com.mobile.shannon.pax.entity.doc.MoveFileRequest
import com.mobile.shannon.pax.entity.doc.PaxDocEditHistory
import com.mobile.shannon.pax.entity.doc.PaxDocFileInfo
import com.mobile.shannon.pax.entity.doc.RenameFileRequest
import com.mobile.shannon.pax.entity.doc.SetPaxDocPasswordRequest
import com.mobile.shannon.pax.entity.doc.SharePaxDocResponse
import com.mobile.shannon.pax.entity.doc.TextToGoodreadRequest
import com.mobile.shannon.pax.entity.doc.UpdateDocRequest
import com.mobile.shannon.pax.entity.doc.UpdateDocResponse
import com.mobile.shannon.pax.entity.doc.UploadImageResponse
import com.mobile.shannon.pax.entity.doc.VerifyPaxDocPasswordResponse
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 完成API调用的PaxDoc部分：组织、创建、获取、更新文档文件。
 */
interface StoreApi {

    /**
     * 创建Pax文档。
     *
     * @param request 【CreatePaxDocRequest】新Pax文档的请求对象
     *
     * @return 【CreatePaxDocResponse】创建文档的响应。
     */
    @POST("store/createpax")
    suspend fun createPaxDoc(@Body request: CreatePaxDocRequest?): CreatePaxDocResponse

    /**
     * 上传用于OCR识别的图片。
     *
     * @param file 要上传的图片。
     *
     * @return 字符串结果。
     */
    @Multipart
    @POST("ocr/read/img_upload")
    suspend fun uploadOcrImage(@Part file: MultipartBody.Part?): String

    /**
     * 移动文件。
     *
     * @param request 【MoveFileRequest】对象，包含文件移动的信息。
     * @return 【BasicResponse】对象。
     */
    @POST("store/moveFile")
    suspend fun moveFile(@Body request: MoveFileRequest?): BasicResponse

    /**
     * 创建文件夹。
     *
     * @param request 【CreateFolderRequest】包含创建文件夹所需信息的对象。
     *
     * @return 一个【CreatePaxDocResponse】对象。
     */
    @POST("store/folder")
    suspend fun createFolder(@Body request: CreateFolderRequest?): CreatePaxDocResponse

    /**
     * 设置Pax文档的密码。
     *
     * @param request 【SetPaxDocPasswordRequest】对象。
     *
     * @return 一个【BasicResponse】对象。
     */
    @POST("store/paxPassword")
    suspend fun setPaxDocPassword(@Body request: SetPaxDocPasswordRequest?): BasicResponse

    /**
     * 将文本提交为阅读内容。
     * @param request [TextToGoodreadRequest]对象，包含文本参数
     * @return 基本响应。
     */
    @POST("store/textToGoodread")
    suspend fun textToGoodread(@Body request: TextToGoodreadRequest?): BasicResponse

    /**
     * 获取存储中所有的Tags。
     *
     * @return 标签列表【List<String>】。
     */
    @GET("store/tags")
    suspend fun getTags(): List<String>

    /**
     * 按ID恢复文件。
     *
     * @param fileIds 要恢复的文件ID。
     *
     * @return 基本响应。
     */
    @POST("store/recoverFile")
    suspend fun recoverFile(@Body fileIds: FileListRequest?): BasicResponse

    /**
     * 通过给定的参数获取文档文件。
     *
     * @param parentId 用于过滤文件的父文件夹ID。
     * @param type 要筛选文件的文件类型列表。
     * @param excludeType 要从筛选中排除的文件类型列表。
     * @param tag 用于筛选文件的标记字符串。
     * @param searchContent 用于筛选文件的关键字搜索内容。
     * @param start 要检索的第一个文件的从零开始索引。
     * @param limit 要检索的文件数。
     * @param orderBy 用于对文件进行排序的列。
     *
     * @return 已筛选文件的列表。
     */
    @GET("store/files")
    suspend fun getFiles(
        @Query("parent_id") parentId: Long,
        @Query("type") type: List<String>?,
        @Query("exclude_type") excludeType: List<String>?,
        @Query("tag") tag: String?,
        @Query("search_content") searchContent: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("order_by") orderBy: String?
    ): List<PaxDoc>

    /**
     * 将“docx”文件转换为“pax”文档。
     *
     * @param file 要使用的docx文件。
     * @param parts 其他表单部件。
     *
     * @return 一个[CreatePaxDocResponse]，表示创建的文档。
     */
    @Multipart
    @POST("store/docxToDoc")
    suspend fun importDocx(
        @Part file: MultipartBody.Part?,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>?
    ): CreatePaxDocResponse

    /**
     * 复制文档文件。
     * @param request [DuplicateFileRequest]对象
     * @return [BasicResponse]对象。
     */
    @POST("store/copyFile")
    suspend fun copyFile(@Body request: DuplicateFileRequest?): BasicResponse

    /**
     * 重命名 PaxDoc 对象。
     * @param request RenameFileRequest 对象。
     * @return Long 类型的结果。
     */
    @POST("store/renameFile")
    suspend fun renameFile(@Body request: RenameFileRequest?): Long

    /**
     * 获取PaxDoc文件的内容。
     *
     * @param docId 要获取的PaxDoc文件的ID。
     *
     * @return 【GetPaxContentResponse】对象。
     */
    @GET("store/getDelta")
    suspend fun getDelta(@Query("pax_id") docId: Long): GetPaxContentResponse

    /**
     * 创建PaxDoc文档文件。
     *
     * @param request 创建新PaxDoc文件的请求。
     *
     * @return 与新创建的文档对应的“CreateDocResponse”。
     */
    @POST("store/doc")
    suspend fun createDoc(@Body request: CreateDocRequest?): CreateDocResponse

    /**
     * 更新PaxDoc文档文件。
     *
     * @param request 更新文档的请求。
     *
     * @return 【UpdateDocResponse】对象。
     */
    @PUT("store/doc")
    suspend fun updateDoc(@Body request: UpdateDocRequest?): UpdateDocResponse

    /**
     * 给PaxDoc贴标签。
     *
     * @param request [DocTagRequest]对象。
     *
     * @return 【BasicResponse】响应。
     */
    @POST("store/tag")
    suspend fun addTag(@Body request: DocTagRequest?): BasicResponse

    /**
     * 锁定 Pax 文档。
     *
     * @param request 【LockPaxDocRequest】对象。
     *
     * @return 【BasicResponse】响应。
     */
    @PUT("store/lockPax")
    suspend fun lockPaxDoc(@Body request: LockPaxDocRequest?): BasicResponse

    /**
     * 开启文件共享。
     *
     * @param paxId 文档ID。
     *
     * @return 【SharePaxDocResponse】对象。
     */
    @PUT("share/open")
    suspend fun openShare(@Query("pax_id") paxId: Long): SharePaxDocResponse

    /**
     * 关闭文件共享。
     *
     * @param paxId 文档ID。
     *
     * @return 【BasicResponse】表示关闭共享的操作结果。
     */
    @PUT("share/close")
    suspend fun closeShare(@Query("pax_id") paxId: Long): BasicResponse

    /**
     * 检索PaxDoc的文档编辑历史记录。
     *
     * @param docId 要获取的PaxDoc文件的ID。
     *
     * @return PaxDocEditHistory对象的列表。
     */
    @GET("store/fileHistories")
    suspend fun getFileHistories(@Query("pax_id") docId: Long): List<PaxDocEditHistory>

    /**
     * 导入HTML。
     *
     * @param request HTML导入请求。
     *
     * @return 基本响应。
     */
    @POST("store/importHtml")
    suspend fun importHtml(@Body request: ImportHtmlRequest?): BasicResponse

    /**
     * 上传图像到服务器。
     *
     * @param file 要上传的图像文件。
     *
     * @return 上传图片响应。
     */
    @Multipart
    @POST("store/image")
    suspend fun uploadImage(@Part file: MultipartBody.Part?): UploadImageResponse

    /**
     * 从历史版本新建文档文件。
     *
     * @param request 从历史版本创建文档的请求。
     *
     * @return 基本响应。
     */
    @POST("store/newFileFromHistory")
    suspend fun createDocFromHistory(@Body request: CreateDocFromHistoryRequest?): BasicResponse

    /**
     * 删除文件。
     *
     * @param fileIds 要删除的文件[FileListRequest]。
     *
     * @return 基本响应。
     */
    @POST("store/deleteFile")
    suspend fun deleteFile(@Body fileIds: FileListRequest?): BasicResponse

    /**
     * 从垃圾箱中删除文件。
     *
     * @param fileIds 要删除的文件 ID。
     *
     * @return 基本响应。
     */
    @POST("store/deleteFileFromTrash")
    suspend fun deleteFileFromTrash(@Body fileIds: FileListRequest?): BasicResponse

    /**
     * 从文件创建 PaxDoc 文件。
     *
     * @param file 要使用的文件。
     * @param properties 其他属性。
     *
     * @return 文档创建响应。
     */
    @Multipart
    @POST("store/fileToDoc")
    suspend fun createPaxDocFromFile(
        @Part file: MultipartBody.Part?,
        @PartMap properties: Map<String, @JvmSuppressWildcards RequestBody>?
    ): CreatePaxDocResponse

    /**
     * 将范文应用到文档中。
     *
     * @param request 【ApplySampleToDocRequest】请求。
     *
     * @return 【ApplyDocResponse】响应。
     */
    @POST("store/applySampleToDoc")
    suspend fun applySampleToDoc(@Body request: ApplySampleToDocRequest?): ApplyDocResponse

    /**
     * 上传文档文件。
     *
     * @param file 要上传的文件。
     * @param properties 其他字段。
     *
     * @return [CreatePaxDocResponse]表示创建的文档。
     */
    @Multipart
    @POST("store/uploadpax")
    suspend fun uploadPax(
        @Part file: MultipartBody.Part?,
        @PartMap properties: Map<String, @JvmSuppressWildcards RequestBody>?
    ): CreatePaxDocResponse

    /**
     * 通过给定的参数获取文件列表。
     *
     * @param parentId 父文件夹ID。
     * @param type 文件类型列表。
     * @param excludeType 要排除的文件类型列表。
     * @param tag 标签。
     * @param searchContent 搜索内容。
     * @param start 起始索引。
     * @param limit 要返回的文件数。
     * @param orderBy 排序字段。
     * @param forSync 是否用于同步。
     * @param afterUsn 返回此USN之后的对象。
     * @param isRecursive 是否递归返回。
     *
     * @return 文件列表。
     */
    @GET("store/files/v2")
    suspend fun getFilesV2(
        @Query("parent_id") parentId: Long,
        @Query("type") type: List<String>?,
        @Query("exclude_type") excludeType: List<String>?,
        @Query("tag") tag: String?,
        @Query("search_content") searchContent: String?,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("order_by") orderBy: String?,
        @Query("for_sync") forSync: Boolean?,
        @Query("after_usn") afterUsn: Long?,
        @Query("is_recursive") isRecursive: Boolean?
    ): List<PaxDoc>

    /**
     * 修改文件夹封面。
     *
     * @param folderId 文件夹的ID。
     * @param coverId 封面 id。
     *
     * @return 字符串结果。
     */
    @PUT("store/folder_cover")
    suspend fun updateFolderCover(
        @Query("pax_id") folderId: Long,
        @Query("cover_id") coverId: Int
    ): String

    /**
     * 验证文档密码。
     *
     * @param password 密码。
     *
     * @return 一个VerifyPaxDocPasswordResponse。
     */
    @GET("store/paxPassword")
    suspend fun verifyPaxPassword(@Query("password") password: String?): VerifyPaxDocPasswordResponse

    /**
     * 获取文档对象的元信息。
     *
     * @param paxId PAX文档的ID。
     *
     * @return 【PaxDoc】对象。
     */
    @GET("store/fileMeta")
    suspend fun getFileMeta(@Query("pax_id") paxId: Long): PaxDoc

    /**
     * 清空垃圾箱。
     *
     * @param timestamp 更新时间。
     *
     * @return 一个ModifyPaxDocResponse。
     */
    @DELETE("store/clearTrashBin")
    suspend fun clearTrashBin(@Query("update_time") timestamp: Long): ModifyPaxDocResponse

    /**
     * 获取文件信息。
     *
     * @param paxId 要获取信息的文件ID。
     *
     * @return 文件信息。
     */
    @GET("store/file_info")
    suspend fun getFileInfo(@Query("pax_id") paxId: Long?): PaxDocFileInfo

    /**
     * 删除文件的标签。
     *
     * @param paxId 文件ID。
     * @param fileTag 要删除的标签。
     *
     * @return 基本响应。
     */
    @DELETE("store/tag")
    suspend fun deleteTag(
        @Query("pax_id") paxId: Long?,
        @Query("tag") fileTag: String?
    ): BasicResponse

    /** The overview of the user's works. */
    @GET("store/overview")
    suspend fun getWorkOverview(): JsonObject

    /** Sets a document's kind (type) by its number. */
    @PUT("store/docType")
    suspend fun updateDocType(@Query("pax_id") paxId: Long, @Query("type") type: Int): BasicResponse

    /** A shared document by its share token (key): its name and text. */
    @GET("share/doc")
    suspend fun querySharedDoc(@Query("token") key: String?): JsonObject

    /** Submits the work request id. */
    @POST("store/submitWork")
    suspend fun submitWorkRequest(@Query("id") id: Int): BasicResponse

    /** Keeps content as a new file in the folder, of the kind type when given (else a document). */
    @POST("store/addToFolder")
    suspend fun addToFolder(
        @Query("parent_id") folderId: Long,
        @Query("content") content: String?,
        @Query("type") type: Int?
    ): CreatePaxDocResponse

    /** Today's writing time of the user, in milliseconds. */
    @GET("write/todayTime")
    suspend fun getTodayWritingTime(): Long

    /** Adds a writing session's duration (milliseconds) to today's writing time. */
    @POST("write/time")
    suspend fun uploadWritingTime(@Query("duration") duration: Long): BasicResponse
}
