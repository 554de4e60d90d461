package api;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.GetTimestampResponse;
import com.mobile.shannon.pax.entity.SystemNotification;
import com.mobile.shannon.pax.entity.notification.NotificationNumInfo;
import com.mobile.shannon.pax.entity.notification.PopActResponse;
import com.mobile.shannon.pax.entity.pay.PaxPayInfo;
import com.mobile.shannon.pax.entity.pitayaservice.CreateExpertReviewResponse;
import com.mobile.shannon.pax.entity.pitayaservice.MyServiceOrderResponse;
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse;
import com.mobile.shannon.pax.entity.pitayaservice.PaxIdRequest;
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord;
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct;
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo;
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryResponse;
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryShareStatus;
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingRequest;
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingResponse;
import com.mobile.shannon.pax.entity.pitayaservice.UploadDocumentWithResourceCheckResponse;
import com.mobile.shannon.pax.entity.pitayaservice.UploadPaxDocPaperCheckRequest;
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse;
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse;
import com.mobile.shannon.pax.entity.sys.NotificationResponse;
import com.mobile.shannon.pax.entity.user.BindEmailRequest;
import com.mobile.shannon.pax.entity.user.BindPhoneRequest;
import com.mobile.shannon.pax.entity.user.DailyTaskInfo;
import com.mobile.shannon.pax.entity.user.FeedbackDetail;
import com.mobile.shannon.pax.entity.user.FeedbackHistory;
import com.mobile.shannon.pax.entity.user.GetUserQuestionnaireResponse;
import com.mobile.shannon.pax.entity.user.LoginRequest;
import com.mobile.shannon.pax.entity.user.LoginResponse;
import com.mobile.shannon.pax.entity.user.PasswordLoginRequest;
import com.mobile.shannon.pax.entity.user.QQLoginRequest;
import com.mobile.shannon.pax.entity.user.RefreshTokenRequest;
import com.mobile.shannon.pax.entity.user.RefreshTokenResponse;
import com.mobile.shannon.pax.entity.user.RegisterDaysResponse;
import com.mobile.shannon.pax.entity.user.ReportDailyTaskRequest;
import com.mobile.shannon.pax.entity.user.SendEmailRequest;
import com.mobile.shannon.pax.entity.user.SendSmsRequest;
import com.mobile.shannon.pax.entity.user.SendSmsResponse;
import com.mobile.shannon.pax.entity.user.SetAvatarResponse;
import com.mobile.shannon.pax.entity.user.SetPasswordRequest;
import com.mobile.shannon.pax.entity.user.SignInResponse;
import com.mobile.shannon.pax.entity.user.SimpleUserItem;
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountRequest;
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountResponse;
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginRequest;
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginResponse;
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeRequest;
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeResponse;
import com.mobile.shannon.pax.entity.user.UnbindRequest;
import com.mobile.shannon.pax.entity.user.UploadUserQuestionnaireRequest;
import com.mobile.shannon.pax.entity.user.UserInfo;
import com.mobile.shannon.pax.entity.user.UserRegisterInfo;
import com.mobile.shannon.pax.entity.user.VerifySmsCodeRequest;
import com.mobile.shannon.pax.entity.user.WechatLoginRequest;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method that ends in a Continuation and returns Object is a Kotlin suspend function seen
 * from Java. Retrofit starts the request, suspends the caller, and resumes it with the converted
 * body, or throws on an HTTP error or a failed conversion. Paths have no leading slash, so they
 * resolve relative to the client's base URL.
 */
public interface PaxApi2 {

	@PUT("user/follow")
	Object follow(@Query("uid") long uid, @Query("status") int status, Continuation<? super String> continuation);

	/**
	 * start and limit are passed to the server unchanged. getFans uses the same pair for paging.
	 */
	@GET("user/follows")
	Object getFollows(@Query("uid") long uid, @Query("start") int start, @Query("limit") int limit, Continuation<? super List<SimpleUserItem>> continuation);

	@GET("user/fans")
	Object getFans(@Query("uid") long uid, @Query("start") int start, @Query("limit") int limit, Continuation<? super List<SimpleUserItem>> continuation);

	@GET("userInfoByUID")
	Object getUserInfoByUid(@Query("uid") long uid, Continuation<? super UserInfo> continuation);

	/**
	 * loginWithPassword and login post to the same path and differ only in the body type that gets
	 * serialized. If the path changes here, it must change in the other one too.
	 */
	@POST("login/v4")
	Object loginWithPassword(@Body PasswordLoginRequest body, Continuation<? super LoginResponse> continuation);

	@POST("login/v4")
	Object login(@Body LoginRequest body, Continuation<? super LoginResponse> continuation);

	@GET("notice/new_fans_list")
	Object getNewFansList(@Query("start") int start, @Query("limit") int limit, Continuation<? super List<SimpleUserItem>> continuation);

	/**
	 * The id is a boxed Long. Retrofit leaves out a query parameter whose value is null, so a null
	 * id sends the request with no id at all.
	 */
	@PUT("notice/readv2")
	Object markNoticeRead(@Query("id") Long id, Continuation<? super BasicResponse> continuation);

	@GET("feedback/supports")
	Object getFeedbackSupports(Continuation<? super List<FeedbackHistory>> continuation);

	@GET("feedback/support")
	Object getFeedbackDetail(@Query("support_id") int supportId, Continuation<? super FeedbackDetail> continuation);

	@Multipart
	@POST("feedback/support")
	Object submitFeedback(@Part List<MultipartBody.Part> files, @PartMap Map<String, RequestBody> params, Continuation<? super BasicResponse> continuation);

	@GET("notice/total")
	Object getNotificationTotal(Continuation<? super NotificationNumInfo> continuation);

	@GET("notice/list/v2")
	Object getNoticeList(@Query("scope_type") int scopeType, @Query("message_type") String message_type, @Query("start") int start, @Query("limit") int limit, Continuation<? super List<SystemNotification>> continuation);

	/**
	 * The id is a primitive long, so it is always sent. The DELETE has no request body.
	 */
	@DELETE("notice/remove")
	Object removeNotice(
			@Query("id") long id,
			Continuation<? super NotificationResponse> continuation
	);

	/**
	 * This is the only method that returns a Call instead of suspending. The caller can run it
	 * with execute() on a thread that cannot suspend, or with enqueue(). Turning it into a suspend
	 * function would break any caller that is not in a coroutine.
	 */
	@POST("refresh")
	Call<RefreshTokenResponse> refreshToken(@Body RefreshTokenRequest body);

	@POST("mobileBind/qq")
	Object bindQq(@Body QQLoginRequest body, Continuation<? super BasicResponse> continuation);

	@POST("mobileBind/wechat")
	Object bindWechat(@Body WechatLoginRequest body, Continuation<? super BasicResponse> continuation);

	@POST("email/verifycode/v2")
	Object sendEmailVerifyCode(@Body SendEmailRequest body, Continuation<? super BasicResponse> continuation);

	@POST("set/verify")
	Object verifySmsCode(@Body VerifySmsCodeRequest body, Continuation<? super LoginResponse> continuation);

	@PUT("set/forgetpswd")
	Object resetPassword(@Body SetPasswordRequest body, Continuation<? super BasicResponse> continuation);

	/**
	 * The username goes in the URL query and is URL-encoded by Retrofit, not placed in a body.
	 */
	@PUT("set/username")
	Object setUsername(@Query("username") String username, Continuation<? super BasicResponse> continuation);

	/**
	 * This single part is sent as a multipart PUT, not a POST, so the part must carry its own form
	 * name.
	 */
	@Multipart
	@PUT("set/figure")
	Object setAvatar(@Part MultipartBody.Part avatar, Continuation<? super SetAvatarResponse> continuation);

	@GET("login/is_registered")
	Object checkRegistered(
			@Query("account") String account,
			Continuation<? super UserRegisterInfo> continuation
	);

	@POST("email/bind")
	Object bindEmail(
			@Body BindEmailRequest requestBody,
			Continuation<? super BasicResponse> continuation
	);

	@POST("sendSMS/v2")
	Object sendSms(@Body SendSmsRequest body, Continuation<? super SendSmsResponse> continuation);

	@PUT("bind/phone")
	Object bindPhone(@Body BindPhoneRequest body, Continuation<? super BasicResponse> continuation);

	@GET("check-in-data")
	Object getCheckInData(
			Continuation<? super SignInResponse> continuation
	);

	@POST("daily_task/complete")
	Object completeDailyTask(
			@Body ReportDailyTaskRequest requestBody,
			Continuation<? super String> continuation
	);

	@PUT("daily-check-in")
	Object signIn(
			Continuation<? super SignInResponse> continuation
	);

	@GET("daily_task/duration")
	Object getDailyTaskDuration(
			@Query("task") String task,
			Continuation<? super Long> continuation
	);

	@GET("user/questionnaire_guide")
	Object getUserQuestionnaire(Continuation<? super GetUserQuestionnaireResponse> continuation);

	@POST("user/upload_questionnaire_record")
	Object uploadUserQuestionnaire(
			@Body UploadUserQuestionnaireRequest requestBody,
			Continuation<? super BasicResponse> continuation
	);

	@GET("products_recommendation")
	Object getRecommendedProducts(@Query("product_type") String product_type, Continuation<? super List<RecommendProduct>> continuation);

	@GET("products/resource_check")
	Object getProductResourceCheck(
			@Query("product_subject") String product_subject,
			Continuation<? super List<ResourceCheckInfo>> continuation
	);

	@POST("third_party/verify_code/v2")
	Object verifyThirdPartyCode(@Body ThirdPartyVerifyCodeRequest requestBody, Continuation<? super ThirdPartyVerifyCodeResponse> continuation);

	@POST("third_party/bind_account")
	Object bindThirdPartyAccount(@Body ThirdPartyBindAccountRequest requestBody, Continuation<? super ThirdPartyBindAccountResponse> continuation);

	@POST("third_party/login")
	Object loginThirdParty(@Body ThirdPartyLoginRequest requestBody, Continuation<? super ThirdPartyLoginResponse> continuation);

	/**
	 * The file part must already carry its form name. Each RequestBody in options becomes a
	 * separate part under its map key.
	 */
	@Multipart
	@POST("word_upload_resource_check")
	Object uploadWordWithResourceCheck(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> options, Continuation<? super UploadDocumentWithResourceCheckResponse> continuation);

	@POST("document_upload_resource_check")
	Object uploadDocumentWithResourceCheck(@Body UploadPaxDocPaperCheckRequest requestBody, Continuation<? super UploadDocumentWithResourceCheckResponse> continuation);

	@GET("daily_task")
	Object getDailyTasks(
			Continuation<? super List<DailyTaskInfo>> continuation
	);

	/**
	 * Both parameters are boxed or reference types, so a null id or action is dropped from the
	 * query and not sent as an empty value.
	 */
	@PUT("active/report")
	Object reportActive(
			@Query("id") Integer id,
			@Query("action") String action,
			Continuation<? super BasicResponse> continuation
	);

	/**
	 * The GET and POST on this path use the same SelfBuiltLibraryShareStatus type. A status that
	 * is read here can be changed and sent back through updateSelfBuiltLibraryShare.
	 */
	@GET("duplicate_checking/user_share/operation")
	Object getSelfBuiltLibraryShareStatus(
			Continuation<? super SelfBuiltLibraryShareStatus> continuation
	);

	/**
	 * GET, POST and DELETE all share this path. Only the HTTP method decides whether files are
	 * listed, added or removed.
	 */
	@GET("duplicate_checking/user_share/files")
	Object getSelfBuiltLibraryFiles(Continuation<? super SelfBuiltLibraryResponse> continuation);

	/**
	 * If id is null, the DELETE goes out without an id parameter.
	 */
	@DELETE("duplicate_checking/user_share/files")
	Object deleteSelfBuiltLibraryFile(
			@Query("id") Integer id,
			Continuation<? super BasicResponse> continuation
	);

	@POST("duplicate_checking/user_share/files")
	Object addSelfBuiltLibraryFile(@Body PaxIdRequest requestBody, Continuation<? super BasicResponse> continuation);

	@POST("duplicate_checking/user_share/operation")
	Object updateSelfBuiltLibraryShare(
			@Body SelfBuiltLibraryShareStatus body,
			Continuation<? super BasicResponse> continuation
	);

	@GET("userInfo")
	Object getUserInfo(Continuation<? super UserInfo> continuation);

	@DELETE("user_account")
	Object deleteAccount(Continuation<? super BasicResponse> continuation);

	/**
	 * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException before
	 * anything is sent. An empty map posts an empty form.
	 */
	@FormUrlEncoded
	@POST("shop/order/add")
	Object addShopOrder(@FieldMap Map<String, String> options, Continuation<? super CreateExpertReviewResponse> continuation);

	@GET("vip/recommend")
	Object getVipRecommend(Continuation<? super String> continuation);

	@GET("discover/help/pcoin_num")
	Object getPcoinNum(Continuation<? super Integer> continuation);

	@GET("ts")
	Object getTimestamp(Continuation<? super GetTimestampResponse> continuation);

	@GET("notice/unread")
	Object checkNewNotification(Continuation<? super CheckNewNotificationResponse> continuation);

	@GET("head_notice")
	Object getHeadNotice(Continuation<? super HeadNotificationResponse> continuation);

	@PUT("close_head_notice")
	Object closeHeadNotice(
			@Query("id") String id,
			Continuation<? super BasicResponse> continuation
	);

	@GET("invoice/orders")
	Object getPurchaseRecords(
			Continuation<? super List<PurchaseRecord>> continuation
	);

	@POST("duplicate_checking/submit")
	Object submitDuplicateChecking(
			@Body SubmitDuplicateCheckingRequest body,
			Continuation<? super SubmitDuplicateCheckingResponse> continuation
	);

	@GET("duplicate_checking/paper_report_list")
	Object getPaperReportList(
			@Query("type") String type,
			@Query("start") int start,
			@Query("limit") int limit,
			Continuation<? super PaperCheckResultResponse> continuation
	);

	/**
	 * Any null argument among the three is dropped from the query string. The request then carries
	 * only the parameters that are left.
	 */
	@DELETE("duplicate_checking/paper_report_delete")
	Object deletePaperReport(
			@Query("original_doc_id") String original_doc_id,
			@Query("type") String type,
			@Query("id") Integer id,
			Continuation<? super BasicResponse> continuation
	);

	@GET("user/service_order")
	Object getServiceOrders(
			@Query("type") String type,
			@Query("start") int start,
			@Query("limit") int limit,
			Continuation<? super MyServiceOrderResponse> continuation
	);

	/**
	 * This has the same form rules as addShopOrder: there must be no null keys or values in the
	 * map.
	 */
	@FormUrlEncoded
	@POST("algorithm_service/purchase")
	Object purchaseAlgorithmService(
			@FieldMap Map<String, String> options,
			Continuation<? super PaxPayInfo> continuation
	);

	@GET("serverkey")
	Object getServerKey(Continuation<? super String> continuation);

	@GET("userConfig")
	Object getUserConfig(@Query("key") String key, Continuation<? super String> continuation);

	/**
	 * Both key and value are sent as URL-encoded query parameters on a PUT. This limits them to
	 * sizes a URL can carry.
	 */
	@PUT("userConfig")
	Object setUserConfig(@Query("key") String key, @Query("value") String value, Continuation<? super BasicResponse> continuation);

	@POST("deBind")
	Object unbind(@Body UnbindRequest body, Continuation<? super BasicResponse> continuation);

	@GET("active/detail")
	Object getActiveDetail(Continuation<? super PopActResponse> continuation);

	@GET("daily_task/share")
	Object getDailyTaskShare(Continuation<? super String> continuation);

	@GET("registerDays")
	Object getRegisterDays(Continuation<? super RegisterDaysResponse> continuation);

}
