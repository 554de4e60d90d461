package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.user.questionnaire.QuestionnaireUploadHandler
import com.mobile.shannon.pax.entity.sys.PayInfo
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import api.ApiConfig
import com.mobile.shannon.pax.entity.GetTimestampResponse
import com.mobile.shannon.pax.entity.user.WechatLoginRequest
import com.mobile.shannon.pax.entity.user.QQLoginRequest
import com.mobile.shannon.pax.entity.user.VerifySmsCodeRequest
import api.DictionaryApi
import api.PaxApi
import com.mobile.shannon.pax.entity.exam.SetExamCompletedRequest
import api.PaxApi2
import app.util.UserNavigator
import com.bumptech.glide.e
import com.google.gson.Gson
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ResponseThrowable
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.dictionary.WordsRequest
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.dictionary.WordInfo
import com.mobile.shannon.pax.entity.event.CloseHeadNotificationEvent
import com.mobile.shannon.pax.entity.event.WordLearnTimeUpdateEvent
import com.mobile.shannon.pax.entity.notification.ActInfo
import com.mobile.shannon.pax.user.reportExposeAction
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse
import com.mobile.shannon.pax.entity.user.BindPhoneRequest
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.entity.user.SendEmailRequest
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountRequest
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountResponse
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginRequest
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginResponse
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeRequest
import com.mobile.shannon.pax.entity.user.UnbindRequest
import com.mobile.shannon.pax.entity.user.HidePrivacySettings
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.entity.user.UserRegisterInfo
import com.mobile.shannon.pax.floatball.FloatBallManager
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.PaxBizWebViewActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.mobile.pitaya.appdomestic.AppCallback
import tasks.CallbackTask
import com.mobile.shannon.pax.controllers.WorkDocManager as PaxApiProvider
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.user.bind.BindPhoneCallback
import com.mobile.shannon.base.service.execute
import com.mobile.shannon.pax.controllers.submitFeedback as invokeModelDirect

// The UserSession object: the token and session storage, the user state checks,
// and the suspend request helpers that read and write them.
object UserSession : PaxRequestHelper() {

    var currentUser: UserInfo? = null
    /**
     * Holds the last successful fetchAccountInfo response. It stays null until one arrives.
     */
    var userRegisterInfo: UserRegisterInfo? = null

    var availableWordCount: AvailableWordCountResponse? = null
    var pendingKey: String? = null

    val apiLazy = lazy { ApiConfig.container.create(PaxApi2::class.java) }

    /**
     * Read once when the object is first used. The user preference file is selected first so the
     * token comes from the right store.
     */
    var tempValue: String = run {
        PrefsHolder.useUserPrefs()
        PrefsHolder.sharedPreferences.getString("USER_TOKEN", "") ?: ""
    }
    var cachedKey: String = ""
    /**
     * At this point currentUser is still null, so the key is built with id -1. A missing entry
     * reads as "vip".
     */
    var pendingValue: String? = run {
        PrefsHolder.useUserPrefs()
        PrefsHolder.sharedPreferences.getString("USER_LAST_VIP_" + currentUserId(), "vip")
    }

    val token: String
        get() {
            // Only a blank cached token triggers a reread, so after a logout every access goes
            // back to the preference file.
            if (tempValue.isBlank()) {
                // Switch the shared preference store to the user file if another one is active.
                if (PrefsHolder.spName != "pax_user") {
                    val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                    PrefsHolder.sharedPreferences = sharedPreferences
                    PrefsHolder.editor = sharedPreferences.edit()
                    PrefsHolder.spName = "pax_user"
                }
                tempValue = PrefsHolder.sharedPreferences.getString("USER_TOKEN", "") ?: ""
            }
            return tempValue
        }

    /**
     * Adds "+" and the country code unless the number already starts with "+" or the code is 0.
     * For example, code 1 turns "5551234" into "+15551234".
     */
    fun withCountryCode(phone: String): String {
        var phone = phone
        if (!phone.startsWith("+")) {
            if (LoginHelper.currentCountry?.code != 0) {
                phone = "+" + LoginHelper.currentCountry?.code + phone
            }
        }
        return phone
    }

    var refreshToken: String?
        get() {
            if (PrefsHolder.spName != "pax_user") {
                val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                PrefsHolder.sharedPreferences = sharedPreferences
                PrefsHolder.editor = sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            // A missing entry returns "", never null.
            return PrefsHolder.sharedPreferences.getString("USER_REFRESH_TOKEN", "") ?: ""
        }
        set(refreshToken) {
            // A null value is ignored and the stored refresh token is kept.
            if (refreshToken == null)
                return
            if (PrefsHolder.spName != "pax_user") {
                val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                PrefsHolder.sharedPreferences = sharedPreferences
                PrefsHolder.editor = sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            SharedPrefsUtils.putPref("USER_REFRESH_TOKEN", refreshToken)
            if (PrefsHolder.spName != "pax_user") {
                val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                PrefsHolder.sharedPreferences = sharedPreferences
                PrefsHolder.editor = sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            SharedPrefsUtils.putPref("USER_REFRESH_TOKEN", refreshToken)
        }

    /**
     * The in-memory copy is set before the preference write, so token sees the new value at once.
     * A null argument changes nothing.
     */
    fun setToken(token: String?) {
        if (token == null)
            return
        tempValue = token
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        SharedPrefsUtils.putPref("USER_TOKEN", token)
        // Only a non-blank token starts the background notice fetch. Clearing the token fetches
        // nothing.
        if (!token.isBlank()) {
            GlobalScope.launch {
                loadAndNotify(null)
            }
        }
    }

    /**
     * The current user and the cached USER_INFO are dropped before the new token is stored, so no
     * profile from the old session remains. A null refresh token is stored as "".
     */
    fun saveSession(token: String, refreshToken: String?) {
        currentUser = null
        WordRepository.clearUserWords()
        PrefsHolder.useUserPrefs()
        SharedPrefsUtils.putPrefSync("", "USER_INFO")
        setToken(token)
        PrefsHolder.useUserPrefs()
        SharedPrefsUtils.putPrefSync(refreshToken ?: "", "USER_REFRESH_TOKEN")
    }

    fun logout(reason: String?) {
        tempValue = ""
        saveSession("", "")
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        SharedPrefsUtils.putPref("USER_INFO", "")
        FloatBallManager.dismissAll()
        // Only the first reason is kept until pendingKey is cleared elsewhere.
        if (pendingKey.isNullOrBlank()) {
            pendingKey = reason
        }
        PaxApplication.sApplication.logoutAndRedirect()
    }

    fun isLoggedIn(): Boolean {
        return !token.isBlank()
    }

    /** Registered means logged in, as the recite screens ask it (ResultCallback 17-19). */
    fun isUserRegistered(): Boolean = isLoggedIn()
    /**
     * Only a VIP weight above zero counts as VIP.
     */
    val isVip: Boolean
        get() = currentUser?.vipInfo != null && currentUser?.vipInfo?.vipWeight()!! > 0
    /** isVip, as the merged dispatchers ask it (UserController.isVip()). */
    @JvmName("isVipNow")
    fun isVip(): Boolean = isVip
    /** A pro ("vvip") member. */
    fun isSuperVip(): Boolean = currentUser?.vipInfo?.vipType == "vvip"
    /** A pro ("vvip") member: the sentence page's translation and analysis are theirs. */
    val isPremium: Boolean
        get() = isSuperVip()
    /** The signed-in user, as kept. */
    val userInfo: UserInfo?
        get() = currentUser
    suspend fun loginByPhone(phone: String, password: String, onSuccess: (() -> Unit)?, onError: ((Any?) -> Unit)?): Any? {
        return loginByCredential("phone", phone, password, null, onSuccess, onError)
    }
    val api: PaxApi2
        get() = apiLazy.value
    suspend fun fetchNotifications(page: Long?): Any? {
        return fetchNotificationsPage(page, null)
    }

    fun getUid() = currentUserId()

    /** The signed-in user's id, -1 when none (as currentUserId). */
    fun getUserId() = currentUserId()

    /** The id of the collection folder (PaxFolderType.COLLECTION). */
    fun getCollectionFolderId(): Long = com.mobile.shannon.pax.entity.doc.PaxFolderType.COLLECTION.id

    fun currentUserId(): Long {
        val currentUser = currentUser
        // Returns -1 when no user is loaded.
        return currentUser?.id ?: -1L
    }
    suspend fun verifyAndLoginPlain(phone: String, onSuccess: (() -> Unit)?): Any? {
        return verifyAndLogin(phone, onSuccess, null)
    }
    fun saveUserInfoToPrefs() {
        PrefsHolder.useUserPrefs()
        SharedPrefsUtils.putPref(
            "USER_INFO",
            Gson().toJson(
                currentUser
            )
        )
        // The last VIP type is recorded only when it is non-blank and not "free". A later drop to
        // "free" leaves the previous value in place.
        if (!currentUser?.vipInfo?.vipType.isNullOrBlank()) {
            if (currentUser?.vipInfo?.vipType != "free") {
                PrefsHolder.useUserPrefs()
                SharedPrefsUtils.putPref(
                    "USER_LAST_VIP_" + currentUserId(),
                    currentUser?.vipInfo?.vipType
                )
            }
        }
    }
    suspend fun loadAndNotify(onComplete: ((Any?) -> Unit)?): Any? {
        val result = safeApiCall { api.checkNewNotification() }
        // The callback runs only on success. The raw result is returned in every case.
        if (result is SuccessResult<*> && onComplete != null) {
            onComplete.invoke(result.data)
        }
        return result
    }
    suspend fun removeNoticeAndRefresh(noticeId: Long, bizType: Int): Any? {
        // notice/remove takes only the id; bizType is not sent.
        return safeApiCall { api.removeNotice(noticeId) }
    }

    // Builds a key from the arguments, drops a few leading characters chosen from the first
    // character of the word, and hashes the rest.
    fun buildCacheKey(word: String?, sourceLang: String?, timestamp: Long?, filter: String?): String {
        // Null arguments join as the text "null". For example, word "ab" with the rest null gives
        // "abnullnullnull".
        var key: String = word + sourceLang + timestamp + filter
        var index = 0
        try {
            // The first character picks 0 to 4 leading characters to drop. In the fallback, '7'
            // (code 55) gives (55 - 48) % 5 = 2. A null or empty word ends at 0.
            index = (if (word != null) UserNavigator.charCode(word.firstOrNull()) else 0) % 5
        } catch (e: Throwable) {
            try {
                index = Math.abs((word?.firstOrNull()!!.code - 48) % 5)
            } catch (ignored: Throwable) {
                index = 0
            }
        }
        // A negative remainder is treated as 0, so substring never gets a negative start.
        return com.bumptech.glide.e.o(key.substring(if (index >= 0) index else 0))
    }

    suspend fun fetchWordChoices(word: String, onResult: ((Any?) -> Unit)?): Any? {
        val result = safeApiCall { ApiConfig.container.create(DictionaryApi::class.java).getEnglishChoiceWords(WordsRequest(listOf(word))) }
        if (result is SuccessResult<*> && onResult != null) {
            onResult.invoke(result.data)
        }
        return result
    }

    suspend fun bindThirdPartyAccountWithPhone(phone: String, verifyCode: String, thirdPartyToken: String, i: Int?, onSuccess: ((ThirdPartyBindAccountResponse) -> Unit)?, onError: (() -> Unit)?): Any? {
        // The number sent to the server carries the country code. The one set on currentUser is
        // the raw input.
        val formattedPhone = withCountryCode(phone)
        val result = safeApiCall { api.bindThirdPartyAccount(ThirdPartyBindAccountRequest(formattedPhone, verifyCode, thirdPartyToken, i)) }
        if (result is SuccessResult<*>) {
            // The cast throws if the success data is of another type.
            val response = result.data as ThirdPartyBindAccountResponse
            saveSession(response.token.toString(), response.refresh_token)
            currentUser?.phone = phone
            saveUserInfoToPrefs()
            EventBus.getDefault().post(UserInfoUpdateEvent())
            // On success the result is returned whether or not onSuccess is given.
            if (onSuccess != null) {
                onSuccess.invoke(response)
                return result
            }
        } else if (onError != null) {
            onError.invoke()
        }
        return result
    }
    /** Sends one study record of the given kind with its parameters. */
    suspend fun request(kind: String, params: Map<String, String> = emptyMap()) =
        safeApiCall { ApiConfig.container.create(PaxApi::class.java).recordLearning(kind, params) }

    suspend fun setExamCompleted(request: SetExamCompletedRequest) =
        safeApiCall { ApiConfig.container.create(PaxApi::class.java).setExamCompleted(request) }

    suspend fun loadStudyMain(callback: ((Any?) -> Unit)?): Any? {
        val result = safeApiCall { ApiConfig.container.create(PaxApi::class.java).getLearningIndex() }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    /** Signs today in (PUT daily-check-in); the callback gets the SignInResponse. */
    suspend fun startStudyPlan(callback: ((Any?) -> Unit)?) = handleApiCall(false, FetchCurrentUser()).also {
        if (it is SuccessResult) callback?.invoke(it.data)
    }

    /** The sign-in days and whether today is signed (GET check-in-data), to the callback. */
    suspend fun refreshStudyState(callback: ((Any?) -> Unit)?) = handleApiCall(false, fetchDataLambda()).also {
        if (it is SuccessResult) callback?.invoke(it.data)
    }

    suspend fun reportActiveStatus(scamType: Int, participantType: Int): Any? {
        return safeApiCall { api.reportActive(scamType, participantType.toString()) }
    }

    /**
     * A password (or, with verifyCode set, SMS) login through POST login/v4; the tokens are saved
     * before onSuccess runs. Phone accounts carry the country code, as in the SMS request.
     */
    suspend fun loginByCredential(accountType: String, account: String, password: String?, verifyCode: String?, onSuccess: (() -> Unit)?, onError: ((Any?) -> Unit)?): ServiceResult<LoginResponse> {
        val result = executeRequest {
            login(if (accountType == "phone") withCountryCode(account) else account, verifyCode, password)
        }
        when (result) {
            is SuccessResult -> onSuccess?.invoke()
            is ErrorResult -> onError?.invoke(result.exception.message)
        }
        return result
    }

    /**
     * Logs in with the code texted to the phone (POST login/v4); the tokens are saved before
     * onSuccess gets the response.
     */
    suspend fun smsLogin(phone: String, verifyCode: String, onError: (() -> Unit)?, onSuccess: ((LoginResponse) -> Unit)?): ServiceResult<LoginResponse> {
        val result = executeRequest { login(withCountryCode(phone), verifyCode, null) }
        when (result) {
            is SuccessResult -> onSuccess?.invoke(result.data)
            else -> onError?.invoke()
        }
        return result
    }

    /**
     * Checks the code texted to a number being registered by logging in with it (POST login/v4),
     * which makes the number's account; onSuccess then goes on to its password.
     */
    suspend fun checkVerifyCode(phone: String, verifyCode: String, onSuccess: () -> Any?, onError: (Any?) -> Unit) =
        smsLogin(phone, verifyCode, { onError(null) }) { onSuccess() }

    /**
     * One page of notices from start on (GET notice/list/v2, every scope and message type, 20 a
     * page). The callback runs only on success.
     */
    suspend fun fetchNotificationsPage(start: Long?, onResult: ((Any?) -> Unit)?): Any? {
        val result = safeApiCall { api.getNoticeList(0, null, (start ?: 0L).toInt(), 20) }
        if (result is SuccessResult<*> && onResult != null) {
            onResult.invoke(result.data)
        }
        return result
    }

    /**
     * A 401 the token refresh could not mend: the session is over. The user is logged out and
     * sent to the login screen, which shows the message.
     */
    fun showErrorMessage(message: String?) {
        logout(message)
    }

    /**
     * The phone as the SMS requests send it: with its country code, RSA-encrypted when the app
     * ships a public key (pems/public.pem), else plain.
     */
    fun encryptAccount(phone: String): String = e.p(withCountryCode(phone)) ?: ""

    /**
     * The signature of a signed request: the MD5 of the value, timestamp and request id, salted
     * with the server key.
     */
    fun signRequest(value: String, key: String, timestamp: Long, id: String): String =
        e.o(value + timestamp + id + key)

    /**
     * A chat request's signature (the chat's AccountController.sign): the MD5 of the server key with
     * the salt's and the timestamp's halves interleaved, as sendChatMessage signs chatDC.
     */
    fun sign(timestamp: String, salt: String): String =
        e.o("$cachedKey${salt.substring(0, salt.length / 2)}${timestamp.substring(0, timestamp.length / 2)}${salt.substring(salt.length / 2)}${timestamp.substring(timestamp.length / 2)}")

    suspend fun fetchUserInfo(onResult: ((Any) -> Unit)? = null) = executeRequest(fetchUserInfoCoroutine()).also {
        if (it is SuccessResult) {
            onResult?.invoke(it.data)
        }
    }

    /** The user's Pitaya power (GET discover/help/pcoin_num); onResult gets the Int. */
    suspend fun fetchPitayaPower(onResult: ((Any?) -> Any?)?) = executeRequest { api.getPcoinNum() }.also {
        if (it is SuccessResult) onResult?.invoke(it.data)
    }

    /** A user's info by id (GET userInfoByUID); onResult gets the UserInfo. */
    suspend fun checkPaperStatus(uid: Long, onResult: (Any?) -> Unit) = handleApiCall(false) { api.getUserInfoByUid(uid) }.also {
        if (it is SuccessResult) onResult(it.data)
    }

    /** The campaign popup (GET active/detail); onResult gets the PopActResponse. */
    suspend fun requestWithCallback(onResult: ((Any?) -> Unit)? = null) = executeRequest {
            api.getActiveDetail()
    }.also {
                if (it is SuccessResult) {
        onResult?.invoke(it.data)
        }
    }

    suspend fun checkNewNotification(): ServiceResult<*> {
        val result = handleApiCall(false) { api.checkNewNotification() }
        if (result is SuccessResult<*>) {
            // The whole response object is posted, so subscribers must match on
            // CheckNewNotificationResponse.
            EventBus.getDefault().post(result.data)
            val forceNotices: Collection<SystemNotification>? = (result.data as CheckNewNotificationResponse).forceNotices
            if (!forceNotices.isNullOrEmpty()) {
                try {
                    // 在主线程逐条弹出强制提醒
                    GlobalScope.launch(Dispatchers.Main) {
                        for (forceNotice in forceNotices) {
                            // Notices are shown one dialog each, in order. If there is no top
                            // activity, that notice is silently skipped.
                            (PaxBaseActivity.currentActivity as? FragmentActivity)?.let { activity ->
                                NoticeDialog(forceNotice.title ?: "弹窗提醒", forceNotice.content ?: "内容...") {
                                    // Only a notice with a non-empty jumpLink opens a web page
                                    // when its dialog button is pressed.
                                    if (!forceNotice.jumpLink.isNullOrEmpty()) {
                                        PaxBizWebViewActivity.open(activity, forceNotice.jumpLink ?: "https://notice.example/", forceNotice.title ?: "弹窗提醒")
                                    }
                                }.apply { show(activity.supportFragmentManager) }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Log.e("pitaya", "checkNewNotification forceNotices error")
                }
            }
        }
        return result
    }

    suspend fun requestSmsCode(isSms: Int, code: String): ServiceResult<BasicResponse> {
        val result = executeRequest {
            api.reportActive(isSms, code)
        }

        if (result is SuccessResult) {
            // The refresh runs in GlobalScope, so it outlives the caller and this function returns
            // without waiting for it.
            GlobalScope.launch(Dispatchers.Default) {
                refreshSessionCoroutine()
            }
        }
        return result
    }

    /** Reports that the campaign popup was shown (reportExposeAction). */
    suspend fun searchAction(actInfo: ActInfo) = reportExposeAction(actInfo)

    /**
     * The callback always runs: with the response data on success, or with null otherwise. A null
     * argument can therefore also mean a successful response that carries null data. The value is
     * the signed-in user's setting under the key variant (GET userConfig).
     */
    suspend fun requestRemoteConfig(variant: String, callback: ((Any?) -> Unit)?): Any? {
        val result = executeRequest { api.getUserConfig(variant) }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> callback?.invoke(null)
        }
        return result
    }

    /** The questionnaire guide (GET user/questionnaire_guide); onResult gets the GetUserQuestionnaireResponse. */
    suspend fun fetchAvailableWordCount(onResult: ((Any?) -> Unit)?) = executeRequest { api.getUserQuestionnaire() }.also {
        if (it is SuccessResult) onResult?.invoke(it.data)
    }

    /** The questionnaire's answers (POST user/upload_questionnaire_record); callback gets the BasicResponse. */
    suspend fun postParams(payload: Map<Int, String>, callback: QuestionnaireUploadHandler?): Any? {
        val result = executeRequest { postParamsAction(payload) }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun refreshVipType() = handleApiCall(false) { fetchDataCoroutine() }.also {
        if (it is SuccessResult) {
            // Any value other than "vvip", including null, is stored as "vip".
            pendingVipType = if (it.data == "vvip") {
                "vvip"
            } else {
                "vip"
            }
        }
    }

    var pendingVipType: String? = null

    suspend fun verifyAndLogin(code: String, p1: (() -> Unit)?, p2: (() -> Unit)?): ServiceResult<Any> {
        // The signing key is fetched first; the signed request follows.
        return when (val key = executeRequest { fetchUserInfoCoroutine2() }) {
            is SuccessResult -> {
                val id = UUID.randomUUID().toString()
                // Seconds, not milliseconds; the same timestamp and id go into both the signature
                // and the request, so they must not be regenerated between the two calls.
                val currentTime = System.currentTimeMillis() / 1000
                val fps = signRequest(code, key.data, currentTime, id)
                val result = executeRequest {
                    sendSmsCodeJob(
                        code, id, currentTime, fps
                    )
                }
                // The daily counter is bumped only after a successful login, so failed attempts do
                // not use up the day's allowance.
                when (result) {
                    is SuccessResult -> {
                        PaxPrefs.updateDailyCount("TodayReqSmsVerifyTimes")
                        p1?.invoke()
                    }
                    else -> p2?.invoke()
                }
                result
            }
            is ErrorResult -> {
                // A failed key fetch ends the call here; the login request is never sent.
                p2?.invoke()
                ErrorResult(key.exception)
            }
            else -> {
                p2?.invoke()
                ErrorResult(ResponseThrowable(object : Throwable("unknown error.") {}, -99999))
            }
        }
    }

    suspend fun verifyWithCallbacks(phone: String, onSuccess: ((Any?) -> Unit)?, onError: ((Any?) -> Unit)?): ServiceResult<Any> {
        return when (val key = executeRequest { fetchUserInfoCoroutine2() }) {
            is SuccessResult -> {
                // The encrypted phone, not the raw one, is what gets signed and sent, so both must
                // use this one value.
                val encryptedCode = encryptAccount(phone)
                val id = UUID.randomUUID().toString()
                val currentTime = System.currentTimeMillis() / 1000
                val fps = signRequest(encryptedCode, key.data, currentTime, id)
                val result = executeRequest {
                    sendSmsCodeJob(encryptedCode, id, currentTime, fps)
                }
                when (result) {
                    is SuccessResult -> {
                        PaxPrefs.updateDailyCount("TodayReqSmsVerifyTimes")
                        onSuccess?.invoke(result.data)
                    }
                    else -> onError?.invoke((result as? ErrorResult)?.exception?.message)
                }
                result
            }
            is ErrorResult -> {
                onError?.invoke(key.exception?.message)
                ErrorResult(key.exception)
            }
            else -> {
                val exception = ResponseThrowable(object : Throwable("Unknown error.") {}, -99999)
                onError?.invoke(exception.message)
                ErrorResult(exception)
            }
        }
    }

    suspend fun updatePassword(password: String, p1: (() -> Any?)?): ServiceResult<BasicResponse> {
        val result = executeRequest(setPasswordLambda(password))
        if (result is SuccessResult) {
            p1?.invoke()
            // The flag is set before saving so the stored user includes it; if there is no current
            // user, the save and event still run.
            currentUser?.passwordExist = true
            saveUserInfoToPrefs()
            // Posted after the save, so listeners see the updated user info.
            EventBus.getDefault()
                .post(
                    UserInfoUpdateEvent()
                )
        }
        return result
    }

    /**
     * Sends a security code to loginID, an email (POST email/verifycode/v2) or a phone (the signed
     * SMS request). Called from dialogs, so it starts the request itself and does not wait for it.
     */
    fun sendSecurityCodeMultiForChangeEmail(context: Context, loginID: String) {
        (context as? CoroutineScope ?: GlobalScope).launch {
            if (LoginHelper.isValidEmail(loginID)) {
                executeRequest { api.sendEmailVerifyCode(SendEmailRequest(loginID)) }
            } else {
                verifyWithCallbacks(loginID, null, null)
            }
        }
    }

    suspend fun unbindPhone(onResult: (() -> Unit)? = null) = executeRequest { api.unbind(UnbindRequest("phone")) }.also {
        if (it is SuccessResult) {
            currentUser?.phone = null
            saveUserInfoToPrefs()

            EventBus.getDefault().post(UserInfoUpdateEvent())

            onResult?.invoke()
        }
    }

    suspend fun bindPhone(phone: String, code: String): ServiceResult<*> {
        // The server receives the normalized number, while the local user keeps the phone exactly
        // as passed in.
        val result = executeRequest { api.bindPhone(BindPhoneRequest(withCountryCode(phone), code)) }
        if (result is SuccessResult<*>) {
            currentUser?.phone = phone
            saveUserInfoToPrefs()
            EventBus.getDefault().post(UserInfoUpdateEvent())
        }
        return result
    }

    suspend fun bindPhoneNumber(
        phone: String,
        thirdLoginTag: String,
        p1: ((Any?) -> Unit)?,
        p2: (() -> Unit)?
    ): ServiceResult<Any> {
        // Same sequence as verifyAndLogin: key first, then a signed request with a fresh id and
        // timestamp.
        return when (val key = executeRequest { fetchUserInfoCoroutine2() }) {
            is SuccessResult -> {
                val encryptedPhone = encryptAccount(phone)
                val id = UUID.randomUUID().toString()
                val currentTime = System.currentTimeMillis() / 1000
                val fps = signRequest(encryptedPhone, key.data, currentTime, id)
                val result = executeRequest {
                    api.verifyThirdPartyCode(ThirdPartyVerifyCodeRequest(encryptedPhone, id, currentTime, fps, thirdLoginTag))
                }
                when (result) {
                    is SuccessResult -> {
                        PaxPrefs.updateDailyCount("TodayReqSmsVerifyTimes")
                        p1?.invoke(result.data)
                    }
                    else -> p2?.invoke()
                }
                result
            }
            is ErrorResult -> {
                p2?.invoke()
                ErrorResult(key.exception)
            }
            else -> {
                p2?.invoke()
                ErrorResult(
                    ResponseThrowable(object : Throwable("Unknown err.") {}, -99999)
                )
            }
        }
    }

    /**
     * At most one of the three callbacks runs per call, and only if it was provided. The raw
     * result is returned on every path.
     */
    suspend fun loginWithPassword(
        phoneNumber: String,
        password: String,
        onSuccess: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onNeedBindPhone: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onFailure: (() -> Any)? = null
    ): ServiceResult<ThirdPartyLoginResponse> {
        val result = executeRequest { loginWithPasswordRequest(phoneNumber, password) }

        when (result) {
            is SuccessResult -> {
                val data = result.data
                // The phone-binding check comes before the token check. For such a response
                // neither onSuccess nor onFailure runs, and no tokens are saved.
                if (data.need_bind_phone) {
                    onNeedBindPhone?.invoke(data)
                    return result
                }

                val token = data.token
                val refreshToken = data.refresh_token
                // A blank token or refresh token counts as failure, yet the returned value is
                // still a SuccessResult. Callers must not treat the result type alone as a
                // completed login.
                if (token.isNullOrBlank() || refreshToken.isNullOrBlank()) {
                    onFailure?.invoke()
                    return result
                }

                // Tokens are stored before onSuccess runs, so the callback can already rely on
                // them.
                saveSession(data.token.toString(), data.refresh_token)
                onSuccess?.invoke(data)
            }
            else -> onFailure?.invoke()
        }

        return result
    }

    suspend fun loginWithThirdParty(
        authCode: String,
        onSuccess: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onNeedBindPhone: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onFailure: (() -> Any)? = null
    ): ServiceResult<ThirdPartyLoginResponse> {
        val result = executeRequest { thirdPartyLoginRequest(authCode) }

        when (result) {
            is SuccessResult -> {
                val data = result.data
                // Same order as loginWithPassword: binding check, then token check, then saving
                // tokens.
                if (data.need_bind_phone) {
                    onNeedBindPhone?.invoke(data)
                    return result
                }

                val token = data.token
                val refreshToken = data.refresh_token
                if (token.isNullOrBlank() || refreshToken.isNullOrBlank()) {
                    onFailure?.invoke()
                    return result
                }

                saveSession(data.token.toString(), data.refresh_token)
                onSuccess?.invoke(data)
            }
            else -> onFailure?.invoke()
        }

        return result
    }

    /** A Huawei account's authorization code logs in (POST third_party/login, type "huawei"). */
    suspend fun loginByAuthCode(
        authCode: String,
        onSuccess: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onNeedBindPhone: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onFailure: (() -> Any)? = null
    ): ServiceResult<ThirdPartyLoginResponse> {
        val result = executeRequest(ThirdPartyLogin(authCode))

        when (result) {
            is SuccessResult -> {
                val data = result.data
                if (data.need_bind_phone) {
                    onNeedBindPhone?.invoke(data)
                    return result
                }

                val token = data.token
                val refreshToken = data.refresh_token
                if (token.isNullOrBlank() || refreshToken.isNullOrBlank()) {
                    onFailure?.invoke()
                    return result
                }

                saveSession(data.token.toString(), data.refresh_token)
                onSuccess?.invoke(data)
            }
            else -> onFailure?.invoke()
        }

        return result
    }

    // QQ: the openID and the access token QQ gave (POST third_party/login, type "qq_mobile").
    private suspend fun loginWithPasswordRequest(openId: String, accessToken: String) =
        api.loginThirdParty(ThirdPartyLoginRequest("qq_mobile", accessToken, openId))

    // WeChat: the authorization code WeChat gave (POST third_party/login, type "wechat").
    private suspend fun thirdPartyLoginRequest(authCode: String) =
        api.loginThirdParty(ThirdPartyLoginRequest("wechat", authCode))

    suspend fun unbindEmail(onResult: (() -> Unit)? = null) = executeRequest { unbindEmailJob() }.also {
        // Local fields change only after the server reports success. With no currentUser nothing
        // is cleared, but the event and callback still fire.
        if (it is SuccessResult) {
            currentUser?.email = null
            saveUserInfoToPrefs()

            EventBus.getDefault().post(UserInfoUpdateEvent())

            onResult?.invoke()
        }
    }

    suspend fun unbindGoogle(onResult: (() -> Unit)? = null) = executeRequest { api.unbind(UnbindRequest("google")) }.also {
        if (it is SuccessResult) {
            currentUser?.googleSubjectExist = false
            saveUserInfoToPrefs()

            EventBus.getDefault().post(UserInfoUpdateEvent())

            onResult?.invoke()
        }
    }

    suspend fun unbindHuawei(onResult: (() -> Unit)? = null) = executeRequest { api.unbind(UnbindRequest("huawei")) }.also {
        if (it is SuccessResult) {
            currentUser?.huaweiOpenidExist = false
            currentUser?.huaweiName = ""
            saveUserInfoToPrefs()

            EventBus.getDefault().post(UserInfoUpdateEvent())

            onResult?.invoke()
        }
    }

    suspend fun unbindQQ(onResult: (() -> Unit)? = null) = executeRequest { api.unbind(UnbindRequest("qq")) }.also {
        if (it is SuccessResult) {
            currentUser?.qqName = null
            currentUser?.qqUnionIdExist = false
            saveUserInfoToPrefs()

            EventBus.getDefault().post(UserInfoUpdateEvent())

            onResult?.invoke()
        }
    }

    suspend fun unbindWechat(onResult: (() -> Unit)? = null) = executeRequest { api.unbind(UnbindRequest("wechat")) }.also {
        if (it is SuccessResult) {
            currentUser?.wechatName = null
            currentUser?.wechatUnionIdExist = false
            saveUserInfoToPrefs()

            EventBus.getDefault().post(UserInfoUpdateEvent())

            onResult?.invoke()
        }
    }

    /**
     * The verify-code sheet's check (login/sendVerifyCodeTask) of the code texted to account, POST set/verify as
     * [verifySmsCode]: doAfterSetParams runs once account and code are set, callback gets the LoginResponse of a right code.
     */
    suspend fun verifyCode(account: String, code: String, doAfterSetParams: (() -> Unit)?, callback: ((Any?) -> Unit)?): Any? {
        doAfterSetParams?.invoke()
        return verifySmsCode(account, code, null, callback)
    }

    suspend fun verifySmsCode(target: String, code: String, updater: (() -> Unit)?, callback: ((Any?) -> Unit)?): Any? {
        // A target that passes the email check goes out unchanged in the email field. Anything
        // else is treated as a phone number and passed through withCountryCode first.
        val request = if (LoginHelper.isValidEmail(target)) {
            VerifySmsCodeRequest(email = target, verificationCode = code)
        } else {
            VerifySmsCodeRequest(phone = withCountryCode(target), verificationCode = code)
        }

        val result = executeRequest { verifySmsLoginCoroutine(request) }
        // On failure only updater runs, and callback is never invoked.
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> updater?.invoke()
        }
        return result
    }

    suspend fun getServerTimestamp(): Long {
        // The cast throws ClassCastException if a successful result carries any other data type.
        return when (val result = executeRequest { api.getTimestamp() }) {
            is SuccessResult -> (result.data as GetTimestampResponse).ts
            else -> System.currentTimeMillis() / 1000
        }
    }

    suspend fun bindEmail(email: String, password: String?, code: String): ServiceResult<*> {
        val result = executeRequest { bindEmailCoroutine(email, code, password) }
        if (result is SuccessResult<*>) {
            // The local copy is patched before it is saved and the event is posted, so listeners see the
            // new email at once. If no user is set, nothing is patched.
            currentUser?.email = email
            currentUser?.passwordExist = true
            saveUserInfoToPrefs()
            EventBus.getDefault().post(UserInfoUpdateEvent())
        }
        return result
    }

    /**
     * 绑定QQ
     * @param openId QQ授权的openId
     * @param accessToken QQ授权的accessToken
     */
    suspend fun bindQq(openId: String, accessToken: String): ServiceResult<*> {
        val result = executeRequest { api.bindQq(QQLoginRequest(openId, accessToken)) }
        if (result is SuccessResult<*>) {
            currentUser?.qqUnionIdExist = true
            saveUserInfoToPrefs()
            EventBus.getDefault().post(UserInfoUpdateEvent())
        }
        return result
    }

    /** Sends a security code to the e-mail address (POST email/verifycode/v2), as AccountTypeCheckTask calls it; onSent gets the answer. */
    suspend fun bindWechat(email: String, onSent: (Any?) -> Unit) {
        val result = executeRequest { api.sendEmailVerifyCode(SendEmailRequest(email)) }
        if (result is SuccessResult) onSent(result.data)
    }

    suspend fun bindWechat(code: String): ServiceResult<*> {
        val result = executeRequest { api.bindWechat(WechatLoginRequest(code)) }
        if (result is SuccessResult<*>) {
            currentUser?.wechatUnionIdExist = true
            saveUserInfoToPrefs()
            EventBus.getDefault().post(UserInfoUpdateEvent())
        }
        return result
    }

    suspend fun fetchAccountInfo(
        phoneNumber: String,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<UserRegisterInfo> {
        val result = executeRequest { com.mobile.shannon.pax.controllers.fetchAccountInfo(phoneNumber) }

        if (result is SuccessResult) {
            // The cached info is replaced only on success. A failed call leaves the previous value
            // in place.
            userRegisterInfo = result.data
            onSuccess?.invoke(result.data)
        }

        return result
    }

    /** The user's info, fetched by id (Result.failure when the request fails). */
    suspend fun getUserInfo(uid: Long): Result<UserInfo> = runCatching { api.getUserInfoByUid(uid) }

    /** The four privacy visibilities, read from the user config; context is the asking screen. */
    suspend fun getHidePrivacySettings(context: Context): Result<HidePrivacySettings> = runCatching {
        HidePrivacySettings(api.getUserConfig("hide_follow"), api.getUserConfig("hide_read_data"), api.getUserConfig("hide_study_data"), api.getUserConfig("hide_thoughts"))
    }

    /** Stores one privacy visibility (key hide_follow etc., value all/follow/none); context is the asking screen. */
    suspend fun hidePrivacySettings(key: String, visibility: String, context: Context) =
        executeRequest { saveKeyValue(key, visibility) }

    /** Switching account: once the user confirms, signs out (the login screen opens) and runs onResult. */
    fun chooseAccount(activity: Activity, onResult: () -> Unit) {
        DialogHelper.showConfirmDialog(activity, null, activity.getString(R.string.switch_account_hint)) {
            logout(null)
            onResult()
        }
    }

    /** The days since the user registered (GET registerDays), handed to [callback] on success. */
    suspend fun fetchRegisterDays(callback: (Any?) -> Unit) {
        val result = handleApiCall(false) { api.getRegisterDays() }
        if (result is SuccessResult) callback(result.data)
    }

    var availableWordCountResult: AvailableWordCountResponse? = null
    var cachedJwtToken: String? = null

    /** The user's paper check reports (GET duplicate_checking/paper_report_list, the first 100 of every type). */
    suspend fun loadPaperCheckResults(callback: ((Any?) -> Unit)? = null) =
            executeRequest { api.getPaperReportList(null, 0, 100) }.also {
                if (it is SuccessResult) {
                    val response = it.data

                    // Tags each list's entries by source in place before the callback sees them. A
                    // null list is skipped, and entries of result get a null type.
                    response.result?.forEach {
                        it.type = null
                    }

                    response.easy_essay_results?.forEach {
                        it.type = "easy_essay"
                    }

                    response.free_dc_results?.forEach {
                        it.type = "free_duplicate_check"
                    }

                    callback?.invoke(it.data)
                }
            }

    /** The recommended products of the product type key (GET products_recommendation). */
    /** Orders the product [code] (specification [type]) paid by [account]; onSuccess gets its PayInfo. */
    suspend fun verifyCode(account: String, type: Int, code: String, onSuccess: ((Any?) -> Unit)?, onFailure: (() -> Unit)?): ServiceResult<*> {
        // An order of the product (specification id type) paid by account ("alipay", "wechat"):
        // algorithm_service/purchase, which answers the order's pay page.
        val result = executeRequest { PayInfo(null, submitPayOrderJob("", "", type, account, null).code_url) }
        if (result is SuccessResult<*>) {
            if (onSuccess != null) {
                onSuccess.invoke(result.data)
                return result
            }
        } else if (onFailure != null) {
            onFailure.invoke()
        }
        return result
    }

    /**
     * Adds the collection's documents of paxIds to the paper check's self-built library
     * (FetchByPaxIds): callback gets the answer, onError runs when the request fails.
     */
    suspend fun syncBookReadRecords(paxIds: List<Long>, onError: () -> Any?, callback: (Any?) -> Unit) {
        runCatching { FetchByPaxIds(paxIds).invoke() }.onSuccess(callback).onFailure { onError() }
    }

    suspend fun requestByKey(key: String, onResult: ((Any?) -> Unit)? = null) = executeRequest {
            recommendedProductsAction(key)
    }.also {
                if (it is SuccessResult) {
        onResult?.invoke(it.data)
        }
    }

    /** The paper check reports as loadPaperCheckResults gets them, untagged. */
    suspend fun fetchPaperResult(callback: ((Any?) -> Unit)?): Any? {
        val result = executeRequest { api.getPaperReportList(null, 0, 100) }
        // Non-success results reach no callback here, as in every method whose else branch is
        // empty. Only the returned value carries them.
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun uploadFile(file: File, callback: ((Any?) -> Unit)?, onFailure: (() -> Any?)?): Any? {
        val result = executeRequest { uploadFileCoroutine(file) }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> onFailure?.invoke()
        }
        return result
    }

    // The duplicate check's resource check (GET products/resource_check); a failure shows no toast
    suspend fun requestPaperCheck(callback: ((Any?) -> Unit)?): Any? {
        val result = handleApiCall(false) { duplicateCheckCoroutine() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun fetchAigcResult(callback: ((Any?) -> Any?)?): Any? {
        val result = executeRequest(readStateLambda())
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun sendAigcRequest(request: (() -> Unit)?, callback: ((Any?) -> Unit)?): Any? {
        // On failure the given request is invoked instead of the callback. On success it never
        // runs.
        val result = executeRequest { fetchNoArgJob() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> request?.invoke()
        }
        return result
    }

    suspend fun uploadStudyRecord(recordId: Long, payload: String, callback: ((Any?) -> Unit)?): Any? {
        val result = executeRequest { uploadPaxDocPaperCheck(recordId, payload) }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    /** The user's new fans, a page of limit from start (GET notice/new_fans_list). */
    suspend fun fetchNewFans(start: Int, limit: Int) = executeRequest { api.getNewFansList(start, limit) }

    /** Reads every notice of messageType, every one when null (PUT notice/readv2): its dot's count is cleared. */
    suspend fun readNotices(messageType: String?) = handleApiCall(false) { api.markNoticesRead(messageType) }

    /** A page of the notices of pageToken ("system" or an interaction type; fetchPagedItemsRequest). */
    suspend fun fetchPagedItems(
        pageToken: String,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { fetchPagedItemsRequest(pageToken, pageIndex, pageSize) }

        // For fetch-style calls, failure shows only in the returned result. No callback runs for
        // it.
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }

        return result
    }

    /** Follows (state 1) or unfollows (0) user uid (PUT user/follow). */
    suspend fun updateActivityState(uid: Long, state: Int) = handleApiCall(true) { api.follow(uid, state) }

    /** The users that op (a user id) follows, a page of second from first (GET user/follows). */
    suspend fun reportDuration(op: Long, first: Int, second: Int): Any? {
        return executeRequest { api.getFollows(op, first, second) }
    }

    /** The user's daily tasks (GET daily_task). */
    suspend fun refreshDailyTasks(callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val apiService = suspend { dailyTasksAction() }
        val result = executeRequest(apiService)
        // Only a SuccessResult reaches the callback. On any other result the callback is never
        // invoked and the caller learns of it only through the returned value.
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    /** The server key (GET serverkey), kept in cachedKey. */
    suspend fun fetchUsername(): ServiceResult<*> {
        val apiService = suspend { fetchNoArgCallJob() }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                // data must be a non-null String here. Any other value, including null, throws
                // ClassCastException from the cast, and cachedKey keeps its old value.
                cachedKey = result.data as String
            }
            else -> {}
        }
        return result
    }

    /** Where fetchAndStoreString keeps the fetched key. */
    var password: String? = null

    /** The fans of durationMs (a user id), a page of pageIndex from chapterIndex (GET user/fans). */
    suspend fun recordReadDuration(durationMs: Long, chapterIndex: Int, pageIndex: Int): ServiceResult<*> {
        val apiService = suspend { queryUserListCoroutine(durationMs, chapterIndex, pageIndex) }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                // No callback is supplied for this request.
                val onFinish: ((Any?) -> Unit)? = null
                onFinish?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    /** Opens or closes the sharing of the self-built library (POST duplicate_checking/user_share/operation). */
    suspend fun saveBooleanSetting(enable: Boolean): ServiceResult<*> {
        val apiService = setLibraryShareStatusCoroutine(enable)
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                val callback: ((Any?) -> Unit)? = null
                callback?.invoke(result.data) ?: Unit
            }
            else -> {
                val onError: (() -> Unit)? = null
                onError?.invoke()
            }
        }
        return result
    }

    /** A feedback thread by its id, percent (GET feedback/support). */
    suspend fun updateBookProgress(percent: Int, onFinish: ((Any?) -> Unit)?): ServiceResult<*> {
        val apiService = suspend { feedbackDetailCoroutine(percent) }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                onFinish?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    /** Stores newPassword under the user config key oldPassword (PUT userConfig). */
    suspend fun changeCredential(oldPassword: String, newPassword: String): ServiceResult<*> {
        val apiService = suspend { saveKeyValue(oldPassword, newPassword) }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                val onChangeSuccess: (() -> Unit)? = null
                onChangeSuccess?.invoke()
            }
            else -> {}
        }
        return result
    }

    /** The user's feedback threads (GET feedback/supports), for the feedback history. */
    suspend fun submitComment(callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val apiService = suspend { api.getFeedbackSupports() }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    suspend fun updateUsername(name: String): ServiceResult<*> {
        val apiService = FetchUserByName(name)
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                // The local copy is changed only after the server accepts the name, so
                // saveUserInfoToPrefs() and the event listeners both see the new value. If
                // currentUser is null, the name is not stored, but the save and the event still run.
                currentUser?.username = name
                saveUserInfoToPrefs()
                // This is posted after saveUserInfoToPrefs(), so listeners run only once the update
                // has been saved.
                EventBus.getDefault().post(UserInfoUpdateEvent())
            }
            else -> {}
        }
        return result
    }

    /** The head notice of the discover page (GET head_notice). */
    suspend fun syncBookmark(callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val apiService = suspend { api.getHeadNotice() }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    /** Checks the paper answerContent (an original_doc_id) with the product specification type (POST duplicate_checking/submit). */
    suspend fun submitPaperCheck(answerContent: String, type: Int, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val apiService = suspend { submitDuplicate(type, answerContent) }
        val result = executeRequest(apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    var storedText: String? = null

    var extraText: String? = null

    /** Removes the notice whose id is time (DELETE notice/remove). */
    suspend fun syncStudyTime(time: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.removeNotice(time) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    /**
     * 上传反馈图片
     * @param type 反馈类型
     * @param images 图片文件列表
     * @param callback 成功后的回调
     */
    suspend fun uploadFeedbackImages(type: Int, images: ArrayList<*>, callback: (() -> Unit)?): ServiceResult<*> {
        @Suppress("UNCHECKED_CAST")
        val result = executeRequest(uploadSupportImagesCoroutine(type, images as List<File>))
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke()
        }
        return result
    }

    /**
     * 提交反馈内容
     * @param type 反馈类型
     * @param content 反馈的具体内容
     * @param callback 成功后的回调
     */
    suspend fun submitFeedback(type: Int, content: String, callback: (() -> Unit)?): ServiceResult<*> {
        val result = executeRequest { submitSupportContent(type, content) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke()
        }
        return result
    }

    suspend fun recordWordLookup(eventType: String, map: Map<String, String>?, caseDispatcher: ((Any?) -> Any?)?): ServiceResult<*> {
        // 与单词相关的事件且参数中带有单词时，在本地更新该单词的学习时间并发出通知
        if (eventType.equals("word", false) && map != null) {
            val word = map["word"] as String?
            if (!word.isNullOrBlank()) {
                if (Cache.vocabInfos.any { it.word == word }) {
                    // learn_time is in whole seconds. For example, 1_700_000_123_456 ms becomes
                    // 1_700_000_123.
                    Cache.vocabInfos.find { it.word == word }?.learn_time = System.currentTimeMillis() / 1000
                } else {
                    Cache.vocabInfos.add(WordInfo(word, learn_time = System.currentTimeMillis() / 1000))
                }
                EventBus.getDefault().post(WordLearnTimeUpdateEvent(word))
            }
        }
        // The local learn time above is already updated and announced, whether or not this report
        // succeeds.
        val result = executeRequest { reportDailyTask(eventType, map ?: emptyMap()) }
        if (result is SuccessResult<*> && caseDispatcher != null) {
            caseDispatcher.invoke(result.data)
        }
        return result
    }

    suspend fun closeHeadNotification(notificationId: String?): ServiceResult<*> {
        // The close event is posted before the server call, so the UI hides the notification even
        // if the request fails.
        EventBus.getDefault().post(CloseHeadNotificationEvent(notificationId))
        return executeRequest { api.closeHeadNotice(notificationId) }
    }

    /** Deletes the paper check report action of paper phone and type code (DELETE duplicate_checking/paper_report_delete). */
    suspend fun requestPhoneBinding(action: Int?, phone: String?, code: String?): ServiceResult<BasicResponse> {
        return executeRequest {
            api.deletePaperReport(phone, code, action)
        }
    }

    /** Registers the account by logging in with its code and password (POST login/v4). */
    suspend fun registerUser(
        accountType: String,
        account: String,
        password: String,
        verificationCode: String,
        onError: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        // Phone accounts are normalized before they are sent
        val formattedAccount = if (accountType == "phone") withCountryCode(account) else account
        // accountType only decides whether the account is formatted. Its value is not passed to
        // the request.
        val result = executeRequest {
            login(formattedAccount, verificationCode, password)
        }

        when (result) {
            is SuccessResult -> onSuccess?.invoke(result.data)
            else -> onError?.invoke()
        }

        return result
    }

    /** The new-notification check (GET notice/unread), as loadCurrentUser makes it. */
    suspend fun fetchUserCreditDetail(
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { loadCurrentUser() }

        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }

        return result
    }

    // Holds the signed-in user's info and runs the account-related requests.
    suspend fun refreshUserInfo(force: Boolean, onResult: ((Any) -> Unit)? = null) {
        val result = handleApiCall(force, fetchUserInfoCoroutine())

        // On failure currentUser stays as it was, and neither onResult nor the update event fires.
        if (result !is SuccessResult) {
            return
        }

        val oldUser = currentUser

        val newUser = result.data

        // Compared before currentUser is replaced. With no previous user, oldUser?.id is null, so
        // the first load counts as an account change (unless the new id is also null) and starts a
        // full sync.
        val isAccountChanged = !(oldUser?.id == newUser.id)

        // A null vipInfo on one side against a set vipType on the other also counts as a change.
        val isVipTypeChanged = oldUser?.vipInfo?.vipType != newUser.vipInfo?.vipType

        currentUser = newUser

        saveUserInfoToPrefs()

        WordRepository.loadVocabulary(null)

        if (isAccountChanged) {
            val onSyncDone = AppCallback(29)
            // Only one full sync may run at a time
            if (PaxApiProvider.isSyncing) {
                Log.d("pitaya", "syncAll is processing, ignore")
            } else {
                Log.d("pitaya", "syncAll, execute")
                // Set before runSync so a second refresh arriving while the sync runs takes the
                // skip branch.
                PaxApiProvider.isSyncing = true
                PaxApiProvider.syncLocalDocsAsync(CallbackTask(9, onSyncDone))
            }
        }

        // The callback runs before the update event is posted.
        onResult?.invoke(result.data)

        EventDispatcher.getDefault().post(UserInfoUpdateEvent(accountChanged = isAccountChanged, vipTypeChanged = isVipTypeChanged))
    }

    suspend fun checkSpelling(item: (() -> Unit)?, callback: ((Any?) -> Unit)?): Any? {
        val result = executeRequest { CheckSpellingAction() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> item?.invoke()
        }
        return result
    }

    suspend fun shareContent(callback: ((Any?) -> Unit)?): Any? {
        val result = executeRequest { shareCoroutine() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun updateOrderInfo(
        orderId: String,
        userId: String,
        payType: String,
        paymentId: String,
        additionalInfo: Int,
        onError: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest {
            submitPayOrderRequest(orderId, userId, payType, paymentId, additionalInfo)
        }

        // Every non-success result goes to onError, whatever its kind.
        when (result) {
            is SuccessResult -> onSuccess?.invoke(result.data)
            else -> onError?.invoke()
        }

        return result
    }

    /*
     * Login, registration and account requests that go through the request helper.
     */
    suspend fun loginWithThirdPartyToken(
        accessToken: String,
        onSuccess: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onNeedBindPhone: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ): ServiceResult<ThirdPartyLoginResponse> {
        val result = executeRequest { thirdPartyTokenLoginRequest(accessToken) }

        when (result) {
            is SuccessResult -> {
                val data = result.data
                // Same order as loginWithPassword: binding check, then token check, then saving
                // tokens.
                if (data.need_bind_phone) {
                    onNeedBindPhone?.invoke(data)
                    return result
                }

                val token = data.token
                val refreshToken = data.refresh_token
                if (token.isNullOrBlank() || refreshToken.isNullOrBlank()) {
                    onFailure?.invoke()
                    return result
                }

                saveSession(data.token.toString(), data.refresh_token)
                onSuccess?.invoke(data)
            }
            else -> onFailure?.invoke()
        }

        return result
    }

    suspend fun fetchNotificationStatus(
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { notificationStatusRequest() }

        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }

        return result
    }

    suspend fun fetchPaperCheckResult(
        paperId: Long,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { paperCheckResultRequest(paperId) }

        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }

        return result
    }

    suspend fun requestShare(p1: ShareResultHandler?): ServiceResult<String> {
        val result = executeRequest { shareCoroutine() }
        if (result is SuccessResult) {
            // The handler runs only on success; on failure the caller sees the error result alone.
            p1?.invoke(result.data)
        }
        return result
    }

    suspend fun submitPaperCheck(
        items: List<Any?>,
        onError: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { submitPaperCheckRequest(items) }

        when (result) {
            is SuccessResult -> onSuccess?.invoke(result.data)
            else -> onError?.invoke()
        }

        return result
    }

    suspend fun loadNotifications(lastId: Long?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = execute(LoadAllByLastIdCoroutine(lastId, null))
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // The page result goes to the callback and is returned at once. The full notification
            // sync below runs in the background, is not awaited, and does not affect the returned
            // result.
            GlobalScope.launch {
                val all = execute(LoadAllCoroutine(null))
                if (all is SuccessResult<*>) {
                    for (newNotification in all.data as List<SystemNotification>) {
                        // Each fetched notification is stamped with the current user's id, which
                        // is null when no user is set. A blank or null type is stored as "system".
                        newNotification._id = currentUser?.id
                        newNotification.type = if (newNotification.type.isNullOrEmpty()) "system" else newNotification.type
                        // When load() returns true, a local record already exists and is updated;
                        // otherwise the notification is added.
                        if (newNotification.load()) {
                            SystemNotificationLocal.update(newNotification)
                        } else {
                            SystemNotificationLocal.add(newNotification)
                        }
                    }
                }
            }
        }
        return result
    }

    /** Reports the day's comment task (GET daily_task/comment, as a share reports daily_task/share); callback gets the answer. */
    suspend fun reportComment(callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest { api.getDailyTaskComment() }
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
            else -> {}
        }
        return result
    }

    suspend fun checkVerifyStatus(action: Int): ServiceResult<Unit> {
        return executeRequest { verifySmsCoroutine(action = action) }
    }

    suspend fun submitWithAttachments(provider: String, username: String, content: ArrayList<File>): ServiceResult<Any?> {
        return executeRequest {
            invokeModelDirect(
                provider,
                username,
                content
            )
        }
    }
}
