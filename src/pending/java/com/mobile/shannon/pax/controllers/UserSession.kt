package com.mobile.shannon.pax.controllers

import api.PaxApi2
import app.AppContextHolder
import com.google.gson.Gson
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.service.safeApiCall
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.user.ThirdPartyBindAccountResponse
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.entity.user.UserRegisterInfo
import com.mobile.shannon.pax.floatball.FloatballHelper
import com.mobile.shannon.pax.login.LoginHelper
import events.EventDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PrefStore
import runtime.AppRuntime
import app.util.UserNavigator

// The UserSession object: the token and session storage, the user state checks,
// and the suspend request helpers that read and write them.
object UserSession : RequestBodies() {

    var currentUser: UserInfo? = null
    var userRegisterInfo: UserRegisterInfo? = null

    var availableWordCount: AvailableWordCountResponse? = null
    var pendingKey: String? = null

    val apiLazy = lazy { AppServiceProvider.getPaxApi2() }

    /**
     * Read once when the object is first used. The user preference file is selected first so the
     * token comes from the right store.
     */
    var tempValue: String = run {
        PrefStore.useUserPrefs()
        PrefStore.sharedPreferences.getString("USER_TOKEN", "") ?: ""
    }
    var cachedKey: String = ""
    /**
     * At this point currentUser is still null, so the key is built with id -1. A missing entry
     * reads as "vip".
     */
    var pendingValue: String? = run {
        PrefStore.useUserPrefs()
        PrefStore.sharedPreferences.getString("USER_LAST_VIP_" + currentUserId(), "vip")
    }

    val token: String
        get() {
            // Only a blank cached token triggers a reread, so after a logout every access goes
            // back to the preference file.
            if (tempValue.isBlank()) {
                // Switch the shared preference store to the user file if another one is active.
                if (PrefStore.currentName != "pax_user") {
                    val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                    PrefStore.sharedPreferences = sharedPreferences
                    PrefStore.editor = sharedPreferences.edit()
                    PrefStore.currentName = "pax_user"
                }
                tempValue = PrefStore.sharedPreferences.getString("USER_TOKEN", "") ?: ""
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
            if (PrefStore.currentName != "pax_user") {
                val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                PrefStore.sharedPreferences = sharedPreferences
                PrefStore.editor = sharedPreferences.edit()
                PrefStore.currentName = "pax_user"
            }
            // A missing entry returns "", never null.
            return PrefStore.sharedPreferences.getString("USER_REFRESH_TOKEN", "") ?: ""
        }
        set(refreshToken) {
            // A null value is ignored and the stored refresh token is kept.
            if (refreshToken == null)
                return
            if (PrefStore.currentName != "pax_user") {
                val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                PrefStore.sharedPreferences = sharedPreferences
                PrefStore.editor = sharedPreferences.edit()
                PrefStore.currentName = "pax_user"
            }
            SharedPrefsUtils.putPref("USER_REFRESH_TOKEN", refreshToken)
            if (PrefStore.currentName != "pax_user") {
                val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                PrefStore.sharedPreferences = sharedPreferences
                PrefStore.editor = sharedPreferences.edit()
                PrefStore.currentName = "pax_user"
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
        if (PrefStore.currentName != "pax_user") {
            val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
            PrefStore.sharedPreferences = sharedPreferences
            PrefStore.editor = sharedPreferences.edit()
            PrefStore.currentName = "pax_user"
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
        PrefStore.useUserPrefs()
        SharedPrefsUtils.putPrefSync("", "USER_INFO")
        setToken(token)
        PrefStore.useUserPrefs()
        SharedPrefsUtils.putPrefSync(refreshToken ?: "", "USER_REFRESH_TOKEN")
    }

    fun logout(reason: String?) {
        tempValue = ""
        saveSession("", "")
        if (PrefStore.currentName != "pax_user") {
            val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
            PrefStore.sharedPreferences = sharedPreferences
            PrefStore.editor = sharedPreferences.edit()
            PrefStore.currentName = "pax_user"
        }
        SharedPrefsUtils.putPref("USER_INFO", "")
        FloatballHelper.close()
        // Only the first reason is kept until pendingKey is cleared elsewhere.
        if (pendingKey.isNullOrBlank()) {
            pendingKey = reason
        }
        AppRuntime.getInstance().onLogout()
    }

    fun isLoggedIn(): Boolean {
        return !token.isBlank()
    }
    /**
     * Only a VIP weight above zero counts as VIP.
     */
    val isVip: Boolean
        get() = currentUser?.vipInfo != null && currentUser?.vipInfo?.vipWeight()!! > 0
    suspend fun loginByPhone(phone: String, password: String, onSuccess: (() -> Unit)?, onError: ((Any?) -> Unit)?): Any? {
        return loginByCredential("phone", phone, password, null, onSuccess, onError)
    }
    val api: PaxApi2
        get() = apiLazy.value
    suspend fun fetchNotifications(page: Long?): Any? {
        return fetchNotificationsPage(page, null)
    }

    fun currentUserId(): Long {
        val currentUser = currentUser
        // Returns -1 when no user is loaded.
        return currentUser?.id ?: -1L
    }
    suspend fun verifyAndLoginPlain(phone: String, onSuccess: (() -> Unit)?): Any? {
        return verifyAndLogin(phone, null, onSuccess)
    }
    fun saveUserInfoToPrefs() {
        PrefStore.useUserPrefs()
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
                PrefStore.useUserPrefs()
                SharedPrefsUtils.putPref(
                    "USER_LAST_VIP_" + currentUserId(),
                    currentUser?.vipInfo?.vipType
                )
            }
        }
    }
    suspend fun loadAndNotify(onComplete: ((Any?) -> Unit)?): Any? {
        val result = safeApiCall { api.fetchNotice() }
        // The callback runs only on success. The raw result is returned in every case.
        if (result is SuccessResult<*> && onComplete != null) {
            onComplete.invoke(result.data)
        }
        return result
    }
    suspend fun removeNoticeAndRefresh(noticeId: Long, bizType: Int): Any? {
        return safeApiCall { api.removeNotice(noticeId, bizType) }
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
        val result = safeApiCall { api.fetchWordChoices(word) }
        if (result is SuccessResult<*> && onResult != null) {
            onResult.invoke(result.data)
        }
        return result
    }

    suspend fun bindThirdPartyAccountWithPhone(phone: String, verifyCode: String, thirdPartyToken: String, i: Int?, onSuccess: ((ThirdPartyBindAccountResponse) -> Unit)?, onError: (() -> Unit)?): Any? {
        // The number sent to the server carries the country code. The one set on currentUser is
        // the raw input.
        val formattedPhone = withCountryCode(phone)
        val result = safeApiCall { api.bindThirdPartyAccountWithPhone(formattedPhone, verifyCode, thirdPartyToken, i) }
        if (result is SuccessResult<*>) {
            // The cast throws if the success data is of another type.
            val response = result.data as ThirdPartyBindAccountResponse
            saveSession(response.token.toString(), response.refresh_token)
            currentUser?.phone = phone
            saveUserInfoToPrefs()
            EventDispatcher.getDefault().post(UserInfoUpdateEvent())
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
    suspend fun loadStudyMain(callback: ((Any?) -> Unit)?): Any? {
        val result = safeApiCall { api.getStudyMain() }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    suspend fun reportActiveStatus(scamType: Int, participantType: Int): Any? {
        return safeApiCall { api.reportActiveStatus(scamType, participantType) }
    }
}
