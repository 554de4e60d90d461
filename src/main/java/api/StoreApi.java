package api;

import kotlin.coroutines.Continuation;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.doc.ApplyDocResponse;
import com.mobile.shannon.pax.entity.doc.ApplySampleToDocRequest;
import com.mobile.shannon.pax.entity.doc.CreateDocFromHistoryRequest;
import com.mobile.shannon.pax.entity.doc.CreateDocRequest;
import com.mobile.shannon.pax.entity.doc.CreateDocResponse;
import com.mobile.shannon.pax.entity.doc.CreateFolderRequest;
import com.mobile.shannon.pax.entity.doc.CreatePaxDocRequest;
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse;
import com.mobile.shannon.pax.entity.doc.DocTagRequest;
import com.mobile.shannon.pax.entity.doc.DuplicateFileRequest;
import com.mobile.shannon.pax.entity.doc.FileListRequest;
import com.mobile.shannon.pax.entity.doc.GetPaxContentResponse;
import com.mobile.shannon.pax.entity.doc.ImportHtmlRequest;
import com.mobile.shannon.pax.entity.doc.LockPaxDocRequest;
import com.mobile.shannon.pax.entity.doc.ModifyPaxDocResponse;
import com.mobile.shannon.pax.entity.doc.MoveFileRequest;
import com.mobile.shannon.pax.entity.doc.PaxDocEditHistory;
import com.mobile.shannon.pax.entity.doc.PaxDocFileInfo;
import com.mobile.shannon.pax.entity.doc.RenameFileRequest;
import com.mobile.shannon.pax.entity.doc.SetPaxDocPasswordRequest;
import com.mobile.shannon.pax.entity.doc.SharePaxDocResponse;
import com.mobile.shannon.pax.entity.doc.TextToGoodreadRequest;
import com.mobile.shannon.pax.entity.doc.UpdateDocRequest;
import com.mobile.shannon.pax.entity.doc.UpdateDocResponse;
import com.mobile.shannon.pax.entity.doc.UploadImageResponse;
import com.mobile.shannon.pax.entity.doc.VerifyPaxDocPasswordResponse;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 完成API调用的PaxDoc部分：组织、创建、获取、更新文档文件。
 */
public interface StoreApi {

    /**
     * 创建Pax文档。
     *
     * @param request 【CreatePaxDocRequest】新Pax文档的请求对象
     *
     * @return 【CreatePaxDocResponse】创建文档的响应。
     */
    @POST("store/createpax")
    Object createPaxDoc(
        @Body CreatePaxDocRequest request,
        Continuation<? super CreatePaxDocResponse> continuation
    );

    /**
     * 上传用于OCR识别的图片。
     *
     * @param file 要上传的图片。
     *
     * @return 字符串结果。
     */
    @Multipart
    @POST("ocr/read/img_upload")
    Object uploadOcrImage(
        @Part MultipartBody.Part file,
        Continuation<? super String> continuation
    );

    /**
     * 移动文件。
     *
     * @param request 【MoveFileRequest】对象，包含文件移动的信息。
     * @return 【BasicResponse】对象。
     */
    @POST("store/moveFile")
    Object moveFile(
        @Body MoveFileRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 创建文件夹。
     *
     * @param request 【CreateFolderRequest】包含创建文件夹所需信息的对象。
     *
     * @return 一个【CreatePaxDocResponse】对象。
     */
    @POST("store/folder")
    Object createFolder(
        @Body CreateFolderRequest request,
        Continuation<? super CreatePaxDocResponse> continuation
    );

    /**
     * 设置Pax文档的密码。
     *
     * @param request 【SetPaxDocPasswordRequest】对象。
     *
     * @return 一个【BasicResponse】对象。
     */
    @POST("store/paxPassword")
    Object setPaxDocPassword(
        @Body SetPaxDocPasswordRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 将文本提交为阅读内容。
     * @param request [TextToGoodreadRequest]对象，包含文本参数
     * @return 基本响应。
     */
    @POST("store/textToGoodread")
    Object textToGoodread(
        @Body TextToGoodreadRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 获取存储中所有的Tags。
     *
     * @return 标签列表【List<String>】。
     */
    @GET("store/tags")
    Object getTags(
        Continuation<? super List<String>> continuation
    );

    /**
     * 按ID恢复文件。
     *
     * @param fileIds 要恢复的文件ID。
     *
     * @return 基本响应。
     */
    @POST("store/recoverFile")
    Object recoverFile(
        @Body FileListRequest fileIds,
        Continuation<? super BasicResponse> continuation
    );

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
    Object getFiles(
        @Query("parent_id") long parentId,
        @Query("type") List<String> type,
        @Query("exclude_type") List<String> excludeType,
        @Query("tag") String tag,
        @Query("search_content") String searchContent,
        @Query("start") int start,
        @Query("limit") int limit,
        @Query("order_by") String orderBy,
        Continuation<? super List<? extends PaxDoc>> continuation
    );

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
    Object importDocx(
        @Part MultipartBody.Part file,
        @PartMap Map<String, RequestBody> parts,
        Continuation<? super CreatePaxDocResponse> continuation
    );

    /**
     * 复制文档文件。
     * @param request [DuplicateFileRequest]对象
     * @return [BasicResponse]对象。
     */
    @POST("store/copyFile")
    Object copyFile(
        @Body DuplicateFileRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 重命名 PaxDoc 对象。
     * @param request RenameFileRequest 对象。
     * @return Long 类型的结果。
     */
    @POST("store/renameFile")
    Object renameFile(
        @Body RenameFileRequest request,
        Continuation<? super Long> continuation
    );

    /**
     * 获取PaxDoc文件的内容。
     *
     * @param docId 要获取的PaxDoc文件的ID。
     *
     * @return 【GetPaxContentResponse】对象。
     */
    @GET("store/getDelta")
    Object getDelta(
        @Query("pax_id") long docId,
        Continuation<? super GetPaxContentResponse> continuation
    );

    /**
     * 创建PaxDoc文档文件。
     *
     * @param request 创建新PaxDoc文件的请求。
     *
     * @return 与新创建的文档对应的“CreateDocResponse”。
     */
    @POST("store/doc")
    Object createDoc(
        @Body CreateDocRequest request,
        Continuation<? super CreateDocResponse> continuation
    );

    /**
     * 更新PaxDoc文档文件。
     *
     * @param request 更新文档的请求。
     *
     * @return 【UpdateDocResponse】对象。
     */
    @PUT("store/doc")
    Object updateDoc(
        @Body UpdateDocRequest request,
        Continuation<? super UpdateDocResponse> continuation
    );

    /**
     * 给PaxDoc贴标签。
     *
     * @param request [DocTagRequest]对象。
     *
     * @return 【BasicResponse】响应。
     */
    @POST("store/tag")
    Object addTag(
        @Body DocTagRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 锁定 Pax 文档。
     *
     * @param request 【LockPaxDocRequest】对象。
     *
     * @return 【BasicResponse】响应。
     */
    @PUT("store/lockPax")
    Object lockPaxDoc(
        @Body LockPaxDocRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 开启文件共享。
     *
     * @param paxId 文档ID。
     *
     * @return 【SharePaxDocResponse】对象。
     */
    @PUT("share/open")
    Object openShare(
        @Query("pax_id") long paxId,
        Continuation<? super SharePaxDocResponse> continuation
    );

    /**
     * 关闭文件共享。
     *
     * @param paxId 文档ID。
     *
     * @return 【BasicResponse】表示关闭共享的操作结果。
     */
    @PUT("share/close")
    Object closeShare(
        @Query("pax_id") long paxId,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 检索PaxDoc的文档编辑历史记录。
     *
     * @param docId 要获取的PaxDoc文件的ID。
     *
     * @return PaxDocEditHistory对象的列表。
     */
    @GET("store/fileHistories")
    Object getFileHistories(
        @Query("pax_id") long docId,
        Continuation<? super List<PaxDocEditHistory>> continuation
    );

    /**
     * 导入HTML。
     *
     * @param request HTML导入请求。
     *
     * @return 基本响应。
     */
    @POST("store/importHtml")
    Object importHtml(
        @Body ImportHtmlRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 上传图像到服务器。
     *
     * @param file 要上传的图像文件。
     *
     * @return 上传图片响应。
     */
    @Multipart
    @POST("store/image")
    Object uploadImage(
        @Part MultipartBody.Part file,
        Continuation<? super UploadImageResponse> continuation
    );

    /**
     * 从历史版本新建文档文件。
     *
     * @param request 从历史版本创建文档的请求。
     *
     * @return 基本响应。
     */
    @POST("store/newFileFromHistory")
    Object createDocFromHistory(
        @Body CreateDocFromHistoryRequest request,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 删除文件。
     *
     * @param fileIds 要删除的文件[FileListRequest]。
     *
     * @return 基本响应。
     */
    @POST("store/deleteFile")
    Object deleteFile(
        @Body FileListRequest fileIds,
        Continuation<? super BasicResponse> continuation
    );

    /**
     * 从垃圾箱中删除文件。
     *
     * @param fileIds 要删除的文件 ID。
     *
     * @return 基本响应。
     */
    @POST("store/deleteFileFromTrash")
    Object deleteFileFromTrash(
        @Body FileListRequest fileIds,
        Continuation<? super BasicResponse> continuation
    );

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
    Object createPaxDocFromFile(
        @Part MultipartBody.Part file,
        @PartMap Map<String, RequestBody> properties,
        Continuation<? super CreatePaxDocResponse> continuation
    );

    /**
     * 将范文应用到文档中。
     *
     * @param request 【ApplySampleToDocRequest】请求。
     *
     * @return 【ApplyDocResponse】响应。
     */
    @POST("store/applySampleToDoc")
    Object applySampleToDoc(
        @Body ApplySampleToDocRequest request,
        Continuation<? super ApplyDocResponse> continuation
    );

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
    Object uploadPax(
        @Part MultipartBody.Part file,
        @PartMap Map<String, RequestBody> properties,
        Continuation<? super CreatePaxDocResponse> continuation
    );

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
    Object getFilesV2(
        @Query("parent_id") long parentId,
        @Query("type") List<String> type,
        @Query("exclude_type") List<String> excludeType,
        @Query("tag") String tag,
        @Query("search_content") String searchContent,
        @Query("start") int start,
        @Query("limit") int limit,
        @Query("order_by") String orderBy,
        @Query("for_sync") Boolean forSync,
        @Query("after_usn") Long afterUsn,
        @Query("is_recursive") Boolean isRecursive,
        Continuation<? super List<? extends PaxDoc>> continuation
    );

    /**
     * 修改文件夹封面。
     *
     * @param folderId 文件夹的ID。
     * @param coverId 封面 id。
     *
     * @return 字符串结果。
     */
    @PUT("store/folder_cover")
    Object updateFolderCover(
        @Query("pax_id") long folderId,
        @Query("cover_id") int coverId,
        Continuation<? super String> continuation
    );

    /**
     * 验证文档密码。
     *
     * @param password 密码。
     *
     * @return 一个VerifyPaxDocPasswordResponse。
     */
    @GET("store/paxPassword")
    Object verifyPaxPassword(
        @Query("password") String password,
        Continuation<? super VerifyPaxDocPasswordResponse> continuation
    );

    /**
     * 获取文档对象的元信息。
     *
     * @param paxId PAX文档的ID。
     *
     * @return 【PaxDoc】对象。
     */
    @GET("store/fileMeta")
    Object getFileMeta(
        @Query("pax_id") long paxId,
        Continuation<? super PaxDoc> continuation
    );

    /**
     * 清空垃圾箱。
     *
     * @param timestamp 更新时间。
     *
     * @return 一个ModifyPaxDocResponse。
     */
    @DELETE("store/clearTrashBin")
    Object clearTrashBin(
        @Query("update_time") long timestamp,
        Continuation<? super ModifyPaxDocResponse> continuation
    );

    /**
     * 获取文件信息。
     *
     * @param paxId 要获取信息的文件ID。
     *
     * @return 文件信息。
     */
    @GET("store/file_info")
    Object getFileInfo(
        @Query("pax_id") Long paxId,
        Continuation<? super PaxDocFileInfo> continuation
    );

    /**
     * 删除文件的标签。
     *
     * @param paxId 文件ID。
     * @param fileTag 要删除的标签。
     *
     * @return 基本响应。
     */
    @DELETE("store/tag")
    Object deleteTag(
        @Query("pax_id") Long paxId,
        @Query("tag") String fileTag,
        Continuation<? super BasicResponse> continuation
    );

}
