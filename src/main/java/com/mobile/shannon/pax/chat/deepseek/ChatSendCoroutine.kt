/*
 * Sends a question to the chat endpoint and streams the reply into a message row. It first makes
 * sure a key is cached and builds a sign value from the key, a random salt and the time. It then
 * swaps the send button for the stop button and posts a JSON body over SSE. The listener's
 * callbacks share the message Ref and two text buffers, and the new event source is kept in
 * SseManager so a stop click can cancel it.
 */
package com.mobile.shannon.pax.chat.deepseek

import com.google.gson.Gson
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.fetchAndStoreString
import com.mobile.shannon.pax.controllers.SseEventListener
import com.mobile.shannon.pax.controllers.SseManager
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.mobile.shannon.pax.util.LanguageUtils
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSources
import org.json.JSONObject
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * 发送聊天消息
 *
 * 生成签名后以SSE方式请求chatDC接口，流式结果通过回调写入[item]。
 *
 * @param fragment 聊天页面
 * @param question 用户的问题
 * @param item 承载AI回复的消息
 */
suspend fun ChatPaperAdapter.sendChatMessage(
    fragment: ChatPaperFragment,
    question: String,
    item: Ref.ObjectRef<ChatMessage>
) {
    // The time is in whole seconds as a decimal string, and the salt is a random UUID string of 36
    // characters.
    val timestamp = (System.currentTimeMillis() / 1000).toString()
    val salt = UUID.randomUUID().toString()
    val sign = if (timestamp.isNotEmpty() && salt.isNotEmpty()) {
        // 密钥尚未缓存时先同步获取
        if (UserSession.cachedKey.isNullOrEmpty()) {
            // withContext suspends until the key is fetched on an IO thread, so it is read below
            // only after the fetch completes.
            withContext(Dispatchers.IO) { fetchAndStoreString() }
        }
        // The input interleaves halves: key, first half of salt, first half of timestamp, then the
        // rest of each. With a 36-character salt and a 10-digit timestamp the cuts fall at 18 and
        // 5. An odd length such as 11 puts 5 digits first and 6 after.
        com.bumptech.glide.e.o("${UserSession.cachedKey}${salt.substring(0, salt.length / 2)}${timestamp.substring(0, timestamp.length / 2)}${salt.substring(startIndex = salt.length / 2, endIndex = salt.length)}${timestamp.substring(startIndex = timestamp.length / 2, endIndex = timestamp.length)}")
    } else "null"
    // Reasoning and answer text collect in separate buffers. Each buffer is held in a Ref, so the
    // reset action can swap in an empty buffer that the update callbacks then read.
    val answerBuffer = Ref.ObjectRef<Any?>()
    answerBuffer.element = StringBuffer("")
    val reasoningBuffer = Ref.ObjectRef<Any?>()
    reasoningBuffer.element = StringBuffer("")

    // 更新UI，显示停止按钮
    fragment.binding.sendButton.setGoneIf(true)
    // Stop is shown before the request starts; ChatPaperUiAction mode 1 (onOpen, which
    // SseEventListener runs as runOnUiThread when the stream closes) shows send and hides stop again.
    fragment.binding.stopButton.setVisibleIf(true)

    // 准备请求参数
    val params = hashMapOf(
        "msg" to question,
        "conversation_id" to fragment.conversationId,
        "target_model" to "DeepSeek",
        "timestamp" to timestamp,
        "salt" to salt,
        "sign" to sign
    )
    // The callbacks are modes of shared classes: the three ChatAnswerCallback modes end the
    // message, and the two update callbacks append reasoning and answer text. All of them share
    // item, so they update the same row.
    val onOpen = ChatPaperUiAction(fragment, 1)
    val onFinish = ChatAnswerCallback(item, fragment, this, 0)
    val onFailure = ChatAnswerCallback(item, this, fragment)
    val onReset = ChatDialogAction(answerBuffer, 0)
    val onClosed = ChatAnswerCallback(item, fragment, this, 2)
    val onReasoning = ChatStreamUpdateCallback(item, reasoningBuffer, this, 0)
    val onAnswer = ChatStreamUpdateCallback(item, answerBuffer, this, 1)
    val onEvent = ChatSseEventHandler(item, answerBuffer, reasoningBuffer, this, 0)
    val onMessage = ChatSseEventHandler(fragment, item, answerBuffer, this)

    // 创建请求并设置请求头
    val requestStr = AppEnvironment.baseUrl + "chatDC"
    val gson = Gson()
    val json = JSONObject()
    for ((key, value) in params) {
        json.put(key, value)
    }
    val request = Request.Builder()
        .url(requestStr)
        .addHeader("Authorization", UserSession.token)
        .addHeader("Content-Type", "application/json;charset=UTF-8")
        .addHeader("User-Agent", "Android")
        .addHeader("Language", LanguageUtils.language)
        .addHeader("DeviceInfo", DeviceUtils.getDeviceInfoJson())
        .post(json.toString().toRequestBody("application/json".toMediaType()))
        .build()
    val client = SseManager.client
    val listener = SseEventListener(gson, Ref.BooleanRef(), onReset, onClosed, onMessage, onReasoning, onAnswer, onEvent, onOpen, onFinish, onFailure)
    val eventSource = EventSources.createFactory(client).newEventSource(request, listener)
    val eventSources = SseManager.eventSources
    // Registering the source lets the stop click cancel it, and the contains check keeps one entry
    // per source.
    if (!eventSources.contains(eventSource)) {
        eventSources.add(eventSource)
    }
}
