/*
 * Maps HTTP requests for user accounts and logins, follows and fans, notices, feedback, daily
 * tasks and check-in, duplicate-checking libraries and reports, shop orders and per-user config.
 * The interface holds no state: Retrofit builds its implementation and turns each call into one
 * request from the annotations. @Query arguments go into the URL, @Body objects go through the
 * client's converter, and @Part, @PartMap or @FieldMap arguments are sent as multipart or
 * form-encoded bodies. Some methods share one path and differ only in verb, query names or body
 * type, so the server tells them apart by what arrives. Only refreshToken returns a Call instead
 * of suspending.
 */
package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.GetTimestampResponse
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.entity.notification.NotificationNumInfo
import com.mobile.shannon.pax.entity.notification.PopActResponse
import com.mobile.shannon.pax.entity.pay.PaxPayInfo
import com.mobile.shannon.pax.entity.pitayaservice.CreateExpertReviewResponse
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewPriceResponse
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewSpec
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewType
import com.mobile.shannon.pax.entity.pitayaservice.MyServiceOrderResponse
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse
import com.mobile.shannon.pax.entity.pitayaservice.PaxIdRequest
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryResponse
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryShareStatus
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingRequest
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingResponse
import com.mobile.shannon.pax.entity.pitayaservice.UploadDocumentWithResourceCheckResponse
import com.mobile.shannon.pax.entity.pitayaservice.UploadPaxDocPaperCheckRequest
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse
import com.mobile.shannon.pax.entity.sys.NotificationResponse
import com.mobile.shannon.pax.entity.user.BindEmailRequest
import com.mobile.shannon.pax.entity.user.BindPhoneRequest
import com.mobile.shannon.pax.entity.user.DailyTaskInfo
import com.mobile.shannon.pax.entity.user.FeedbackDetail
import com.mobile.shannon.pax.entity.user.FeedbackHistory
import com.mobile.shannon.pax.entity.user.GetUserQuestionnaireResponse
import com.mobile.shannon.pax.entity.user.LoginRequest
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.entity.user.PasswordLoginRequest
import com.mobile.shannon.pax.entity.user.QQLoginRequest
import com.mobile.shannon.pax.entity.user.RefreshTokenRequest
import com.mobile.shannon.pax.entity.user.RefreshTokenResponse
import com.mobile.shannon.pax.entity.user.RegisterDaysResponse
import com.mobile.shannon.pax.entity.user.ReportDailyTaskRequest
import com.mobile.shannon.pax.entity.user.SendEmailRequest
import com.mobile.shannon.pax.entity.user.SendSmsRequest
import com.mobile.shannon.pax.entity.user.SendSmsResponse
import com.mobile.shannon.pax.entity.user.SetAvatarResponse
import com.mobile.shannon.pax.entity.user.SetPasswordRequest
import com.mobile.shannon.pax.entity.user.SignInResponse
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountRequest
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountResponse
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginRequest
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginResponse
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeRequest
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeResponse
import com.mobile.shannon.pax.entity.user.UnbindRequest
import com.mobile.shannon.pax.entity.user.UploadUserQuestionnaireRequest
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.entity.user.UserRegisterInfo
import com.mobile.shannon.pax.entity.user.VerifySmsCodeRequest
import com.mobile.shannon.pax.entity.user.WechatLoginRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each suspend method: Retrofit starts the request, suspends the caller, and resumes it with the converted
 * body, or throws on an HTTP error or a failed conversion. Paths have no leading slash, so they
 * resolve relative to the client's base URL.
 */
interface PaxApi2 {

	/**
	 * Both values ride in the URL of a PUT with no body, e.g. follow(42, 1) sends PUT
	 * user/follow?uid=42&status=1. The reply is handed back as a String rather than a parsed
	 * entity.
	 */
	@PUT("user/follow")
	suspend fun follow(@Query("uid") uid: Long, @Query("status") status: Int): String

	/**
	 * start and limit are non-null Ints, so both are always sent as given, e.g. (7, 0, 20) sends
	 * user/follows?uid=7&start=0&limit=20. The caller moves start between pages, as with getFans
	 * and getNewFansList.
	 */
	@GET("user/follows")
	suspend fun getFollows(@Query("uid") uid: Long, @Query("start") start: Int, @Query("limit") limit: Int): List<SimpleUserItem>

	@GET("user/fans")
	suspend fun getFans(@Query("uid") uid: Long, @Query("start") start: Int, @Query("limit") limit: Int): List<SimpleUserItem>

	@GET("userInfoByUID")
	suspend fun getUserInfoByUid(@Query("uid") uid: Long): UserInfo

	/**
	 * Shares login/v4 with login; the two differ only in the request type sent as the body.
	 */
	@POST("login/v4")
	suspend fun loginWithPassword(@Body body: PasswordLoginRequest?): LoginResponse

	@POST("login/v4")
	suspend fun login(@Body body: LoginRequest?): LoginResponse

	@GET("notice/new_fans_list")
	suspend fun getNewFansList(@Query("start") start: Int, @Query("limit") limit: Int): List<SimpleUserItem>

	/**
	 * Shares notice/readv2 with markNoticesRead but sends id instead of message_type. A null id
	 * leaves the parameter out, which makes the request the same bare PUT that
	 * markNoticesRead(null) sends.
	 */
	@PUT("notice/readv2")
	suspend fun markNoticeRead(@Query("id") id: Long?): BasicResponse

	/** Reads every notice of messageType (every notice when null). */
	@PUT("notice/readv2")
	suspend fun markNoticesRead(@Query("message_type") messageType: String?): BasicResponse

	@GET("feedback/supports")
	suspend fun getFeedbackSupports(): List<FeedbackHistory>

	@GET("feedback/support")
	suspend fun getFeedbackDetail(@Query("support_id") supportId: Int): FeedbackDetail

	@Multipart
	@POST("feedback/support")
	suspend fun submitFeedback(@Part files: List<MultipartBody.Part>?, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>?): BasicResponse

	@GET("notice/total")
	suspend fun getNotificationTotal(): NotificationNumInfo

	/**
	 * message_type may be null and is then left out, while the three Ints are always sent, e.g.
	 * (1, null, 0, 20) gives notice/list/v2?scope_type=1&start=0&limit=20.
	 */
	@GET("notice/list/v2")
	suspend fun getNoticeList(@Query("scope_type") scopeType: Int, @Query("message_type") message_type: String?, @Query("start") start: Int, @Query("limit") limit: Int): List<SystemNotification>

	@DELETE("notice/remove")
	suspend fun removeNotice(@Query("id") id: Long): NotificationResponse

	/**
	 * Returns an unstarted Call, so nothing is sent until the caller runs execute, which blocks
	 * the calling thread, or enqueue. A Call runs only once; a retry needs clone().
	 */
	@POST("refresh")
	fun refreshToken(@Body body: RefreshTokenRequest?): Call<RefreshTokenResponse>

	@POST("mobileBind/qq")
	suspend fun bindQq(@Body body: QQLoginRequest?): BasicResponse

	@POST("mobileBind/wechat")
	suspend fun bindWechat(@Body body: WechatLoginRequest?): BasicResponse

	@POST("email/verifycode/v2")
	suspend fun sendEmailVerifyCode(@Body body: SendEmailRequest?): BasicResponse

	/**
	 * Answers with the same LoginResponse type as the login methods, not a BasicResponse.
	 */
	@POST("set/verify")
	suspend fun verifySmsCode(@Body body: VerifySmsCodeRequest?): LoginResponse

	/** Whether the account can verify the step action by a texted code: an error when it has no phone. */
	@GET("sms/verify_status")
	suspend fun getVerifyStatus(@Query("action") action: Int): BasicResponse

	/** Closes the signed-in account; verificationCode is the code sent to its phone or email. */
	@POST("user/cancel")
	suspend fun cancelAccount(@Body body: VerifySmsCodeRequest?): BasicResponse

	@PUT("set/forgetpswd")
	suspend fun resetPassword(@Body body: SetPasswordRequest?): BasicResponse

	/**
	 * The new name travels percent-encoded in the query string, not in a body.
	 */
	@PUT("set/username")
	suspend fun setUsername(@Query("username") username: String?): BasicResponse

	@Multipart
	@PUT("set/figure")
	suspend fun setAvatar(@Part avatar: MultipartBody.Part?): SetAvatarResponse

	@GET("login/is_registered")
	suspend fun checkRegistered(@Query("account") account: String?): UserRegisterInfo

	@POST("email/bind")
	suspend fun bindEmail(@Body requestBody: BindEmailRequest?): BasicResponse

	@POST("sendSMS/v2")
	suspend fun sendSms(@Body body: SendSmsRequest?): SendSmsResponse

	@PUT("bind/phone")
	suspend fun bindPhone(@Body body: BindPhoneRequest?): BasicResponse

	@GET("check-in-data")
	suspend fun getCheckInData(): SignInResponse

	@POST("daily_task/complete")
	suspend fun completeDailyTask(@Body requestBody: ReportDailyTaskRequest?): String

	@PUT("daily-check-in")
	suspend fun signIn(): SignInResponse

	/**
	 * The whole response body must convert to a Long; the task name is sent as the task query
	 * value.
	 */
	@GET("daily_task/duration")
	suspend fun getDailyTaskDuration(@Query("task") task: String?): Long

	@GET("user/questionnaire_guide")
	suspend fun getUserQuestionnaire(): GetUserQuestionnaireResponse

	@POST("user/upload_questionnaire_record")
	suspend fun uploadUserQuestionnaire(@Body requestBody: UploadUserQuestionnaireRequest?): BasicResponse

	@GET("products_recommendation")
	suspend fun getRecommendedProducts(@Query("product_type") product_type: String?): List<RecommendProduct>

	@GET("products/resource_check")
	suspend fun getProductResourceCheck(@Query("product_subject") product_subject: String?): List<ResourceCheckInfo>

	@POST("third_party/verify_code/v2")
	suspend fun verifyThirdPartyCode(@Body requestBody: ThirdPartyVerifyCodeRequest?): ThirdPartyVerifyCodeResponse

	@POST("third_party/bind_account")
	suspend fun bindThirdPartyAccount(@Body requestBody: ThirdPartyBindAccountRequest?): ThirdPartyBindAccountResponse

	@POST("third_party/login")
	suspend fun loginThirdParty(@Body requestBody: ThirdPartyLoginRequest?): ThirdPartyLoginResponse

	/**
	 * Same response type as uploadDocumentWithResourceCheck, but this one uploads the file itself
	 * as multipart, with each options entry as a named part, while the other posts a request
	 * object.
	 */
	@Multipart
	@POST("word_upload_resource_check")
	suspend fun uploadWordWithResourceCheck(@Part file: MultipartBody.Part?, @PartMap options: Map<String, @JvmSuppressWildcards RequestBody>?): UploadDocumentWithResourceCheckResponse

	@POST("document_upload_resource_check")
	suspend fun uploadDocumentWithResourceCheck(@Body requestBody: UploadPaxDocPaperCheckRequest?): UploadDocumentWithResourceCheckResponse

	@GET("daily_task")
	suspend fun getDailyTasks(): List<DailyTaskInfo>

	/**
	 * Either value may be null and is then dropped from the URL, e.g. reportActive(7, null) sends
	 * PUT active/report?id=7.
	 */
	@PUT("active/report")
	suspend fun reportActive(
		@Query("id") id: Int?,
		@Query("action") action: String?
	): BasicResponse

	/**
	 * duplicate_checking/user_share/operation is read here and written by
	 * updateSelfBuiltLibraryShare with the same SelfBuiltLibraryShareStatus type, so a value read
	 * here can be changed and posted back. The files path is likewise shared by GET, DELETE and
	 * POST, and only the verb picks the action.
	 */
	@GET("duplicate_checking/user_share/operation")
	suspend fun getSelfBuiltLibraryShareStatus(): SelfBuiltLibraryShareStatus

	@GET("duplicate_checking/user_share/files")
	suspend fun getSelfBuiltLibraryFiles(): SelfBuiltLibraryResponse

	@DELETE("duplicate_checking/user_share/files")
	suspend fun deleteSelfBuiltLibraryFile(@Query("id") id: Int?): BasicResponse

	@POST("duplicate_checking/user_share/files")
	suspend fun addSelfBuiltLibraryFile(@Body requestBody: PaxIdRequest?): BasicResponse

	@POST("duplicate_checking/user_share/operation")
	suspend fun updateSelfBuiltLibraryShare(@Body body: SelfBuiltLibraryShareStatus?): BasicResponse

	@GET("userInfo")
	suspend fun getUserInfo(): UserInfo

	@DELETE("user_account")
	suspend fun deleteAccount(): BasicResponse

	/**
	 * Each map entry becomes one key=value pair of the form body, e.g. mapOf("a" to "1", "b" to
	 * "2") is posted as a=1&b=2. purchaseAlgorithmService builds its body the same way.
	 */
	@FormUrlEncoded
	@POST("shop/order/add")
	suspend fun addShopOrder(@FieldMap options: Map<String, String>?): CreateExpertReviewResponse

	@GET("shop/expert_review/types")
	suspend fun getExpertReviewTypes(): List<ExpertReviewType>

	@GET("shop/expert_review/specs")
	suspend fun getExpertReviewSpecs(): List<ExpertReviewSpec>

	/**
	 * All three values are non-null and always sent, e.g. ("t", "f", "s") gives
	 * shop/expert_review/price?type=t&turnaround=f&spec=s.
	 */
	@GET("shop/expert_review/price")
	suspend fun getExpertReviewPrice(
		@Query("type") type: String,
		@Query("turnaround") turnaround: String,
		@Query("spec") spec: String
	): ExpertReviewPriceResponse

	@GET("vip/recommend")
	suspend fun getVipRecommend(): String

	@GET("discover/help/pcoin_num")
	suspend fun getPcoinNum(): Int

	@GET("ts")
	suspend fun getTimestamp(): GetTimestampResponse

	@GET("notice/unread")
	suspend fun checkNewNotification(): CheckNewNotificationResponse

	@GET("head_notice")
	suspend fun getHeadNotice(): HeadNotificationResponse

	@PUT("close_head_notice")
	suspend fun closeHeadNotice(@Query("id") id: String?): BasicResponse

	@GET("invoice/orders")
	suspend fun getPurchaseRecords(): List<PurchaseRecord>

	@POST("duplicate_checking/submit")
	suspend fun submitDuplicateChecking(@Body body: SubmitDuplicateCheckingRequest?): SubmitDuplicateCheckingResponse

	@GET("duplicate_checking/paper_report_list")
	suspend fun getPaperReportList(
		@Query("type") type: String?,
		@Query("start") start: Int,
		@Query("limit") limit: Int
	): PaperCheckResultResponse

	/**
	 * Any of the three values that is null is left out of the URL, so the server sees only the
	 * ones given.
	 */
	@DELETE("duplicate_checking/paper_report_delete")
	suspend fun deletePaperReport(
		@Query("original_doc_id") original_doc_id: String?,
		@Query("type") type: String?,
		@Query("id") id: Int?
	): BasicResponse

	@GET("user/service_order")
	suspend fun getServiceOrders(
		@Query("type") type: String?,
		@Query("start") start: Int,
		@Query("limit") limit: Int
	): MyServiceOrderResponse

	@FormUrlEncoded
	@POST("algorithm_service/purchase")
	suspend fun purchaseAlgorithmService(@FieldMap options: Map<String, String>?): PaxPayInfo

	@GET("serverkey")
	suspend fun getServerKey(): String

	@GET("userConfig")
	suspend fun getUserConfig(@Query("key") key: String?): String

	/**
	 * Shares the userConfig path with getUserConfig; the verb tells them apart. Key and value both
	 * travel in the query string, e.g. ("theme", "dark") sends PUT
	 * userConfig?key=theme&value=dark, and a null value drops value= entirely.
	 */
	@PUT("userConfig")
	suspend fun setUserConfig(@Query("key") key: String?, @Query("value") value: String?): BasicResponse

	@POST("deBind")
	suspend fun unbind(@Body body: UnbindRequest?): BasicResponse

	@GET("active/detail")
	suspend fun getActiveDetail(): PopActResponse

	@GET("daily_task/share")
	suspend fun getDailyTaskShare(): String

	@GET("daily_task/comment")
	suspend fun getDailyTaskComment(): String

	@GET("registerDays")
	suspend fun getRegisterDays(): RegisterDaysResponse

}
