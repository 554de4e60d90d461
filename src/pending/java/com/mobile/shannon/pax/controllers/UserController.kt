package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.BaseRepository
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.read.bookread.BookReadLambda
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.study.StudyMainDataCallback
import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseCallback
import i8.d_2

/**
 * Thin wrappers over BaseRepository.executeRequest. Every method returns the ServiceResult it got,
 * success or not, so callers can inspect failures themselves.
 */
class UserController : PaxRequestHelper() {
    suspend fun refreshDailyTasks(callback: CallbackTask?): ServiceResult {
        val apiService = RefreshDailyTasksRequest(1)
        val result = BaseRepository.executeRequest(this, apiService)
        // Only a SuccessResult reaches the callback. On any other result the callback is never
        // invoked and the caller learns of it only through the returned value.
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun fetchUsername(): ServiceResult {
        val apiService = FetchUsernameRequest(1)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                // data must be a non-null String here. Any other value, including null, throws
                // ClassCastException from the cast, and cachedKey keeps its old value.
                cachedKey = result.data as String
            }
        }
        return result
    }

    suspend fun recordReadDuration(durationMs: Long, chapterIndex: Int, pageIndex: Int): ServiceResult {
        val apiService = QueryUserListCoroutine(durationMs, chapterIndex, pageIndex)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                // No callback is supplied for this request.
                val onFinish: ((Any?) -> Unit)? = null
                onFinish?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun saveBooleanSetting(enable: Boolean): ServiceResult {
        val apiService = SetLibraryShareStatusCoroutine(enable)
        val result = BaseRepository.executeRequest(this, apiService)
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

    suspend fun updateBookProgress(percent: Int, onFinish: BookReadLambda?): ServiceResult {
        val apiService = FeedbackDetailCoroutine(percent)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                onFinish?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun changeCredential(oldPassword: String, newPassword: String): ServiceResult {
        val apiService = SaveKeyValue(oldPassword, newPassword)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                val onChangeSuccess: (() -> Unit)? = null
                onChangeSuccess?.invoke()
            }
        }
        return result
    }

    suspend fun submitComment(callback: ResultCallback?): ServiceResult {
        val apiService = SubmitCommentRequest(1)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun updateUsername(name: String): ServiceResult {
        val apiService = FetchUserByName(name)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                // The local copy is changed only after the server accepts the name, so
                // saveUserInfo() and the event listeners both see the new value. If currentUser is
                // null, the name is not stored, but the save and the event still run.
                currentUser?.username = name
                saveUserInfo()
                // This is posted after saveUserInfo(), so listeners run only once the update has
                // been saved.
                d_2.b().e(UserInfoUpdateEvent())
            }
        }
        return result
    }

    suspend fun syncBookmark(callback: SyncBookmarkCallback?): ServiceResult {
        val apiService = SyncBookmarkRequest(1)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun startStudyPlan(callback: StudyMainDataCallback?): ServiceResult {
        val apiService = FetchCurrentUser(1)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun reportComment(callback: ResultCallback?): ServiceResult {
        val apiService = ReportCommentRequest(1)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }

    suspend fun submitPaperCheck(answerContent: String, type: Int, callback: PaperCheckReleaseCallback?): ServiceResult {
        val apiService = SubmitDuplicateCheckingContinuation(type, answerContent)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }
}
