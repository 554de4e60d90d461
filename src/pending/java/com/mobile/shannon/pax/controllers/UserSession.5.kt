package com.mobile.shannon.pax.controllers

import android.util.Log
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.service.execute
import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.entity.dictionary.WordInfo
import com.mobile.shannon.pax.entity.event.CloseHeadNotificationEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.event.WordLearnTimeUpdateEvent
import com.mobile.shannon.pax.entity.notification.SystemNotification
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.user.feedback.FeedbackCallback
import com.mobile.shannon.pax.user.notification.NotificationAdapterCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object UserSession : PaxRequestHelper() {

    var storedText: String? = null

    var extraText: String? = null

    suspend fun loadNotifications(lastId: Long?, callback: NotificationAdapterCallback?): ServiceResult<*> {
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
                        newNotification._id = currentUser?._id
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

    suspend fun verifyCode(account: String, type: Int, code: String, onSuccess: ((Any?) -> Unit)?, onFailure: (() -> Unit)?): ServiceResult<*> {
        val result = execute(VerifyCodeCoroutine(type, null, account, code))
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

    suspend fun syncStudyTime(time: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = execute(SyncStudyTimeCoroutine(time, null))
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
    suspend fun uploadFeedbackImages(type: Int, images: ArrayList<*>, callback: FeedbackCallback?): ServiceResult<*> {
        val result = execute(UploadSupportImagesCoroutine(type, images, null))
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
    suspend fun submitFeedback(type: Int, content: String, callback: FeedbackCallback?): ServiceResult<*> {
        val result = execute(SubmitSupportContentCoroutine(type, content, null))
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke()
        }
        return result
    }

    suspend fun recordWordLookup(eventType: String, map: Map<String, Any?>?, caseDispatcher: CaseDispatcher?): ServiceResult<*> {
        // 与单词相关的事件且参数中带有单词时，在本地更新该单词的学习时间并发出通知
        if (s6.e.q(eventType, "word", false) && map != null) {
            val word = map["word"] as String?
            if (!word.isNullOrBlank()) {
                if (LearnedWordStore.words.any { it.word == word }) {
                    // learn_time is in whole seconds. For example, 1_700_000_123_456 ms becomes
                    // 1_700_000_123.
                    LearnedWordStore.words.find { it.word == word }?.learn_time = System.currentTimeMillis() / 1000
                } else {
                    LearnedWordStore.words.add(WordInfo(word, learn_time = System.currentTimeMillis() / 1000))
                }
                EventBus.getDefault().post(WordLearnTimeUpdateEvent(word))
            }
        }
        // The local learn time above is already updated and announced, whether or not this report
        // succeeds.
        val result = execute(ReportDailyTaskCoroutine(eventType, map, null))
        if (result is SuccessResult<*> && caseDispatcher != null) {
            caseDispatcher.invoke(result.data)
        }
        return result
    }

    suspend fun closeHeadNotification(notificationId: String): ServiceResult<*> {
        // The close event is posted before the server call, so the UI hides the notification even
        // if the request fails.
        EventBus.getDefault().post(CloseHeadNotificationEvent(notificationId))
        return execute(CloseHeadNotificationCoroutine(notificationId, null))
    }
}
