package com.mobile.shannon.pax.controllers

import android.util.Log
import com.google.gson.Gson
import com.mobile.shannon.base.entity.DataErrorResponse
import com.mobile.shannon.pax.chat.deepseek.ChatAnswerCallback
import com.mobile.shannon.pax.chat.deepseek.ChatDialogAction
import com.mobile.shannon.pax.chat.deepseek.ChatPaperUiAction
import com.mobile.shannon.pax.chat.deepseek.ChatStreamUpdateCallback
import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okhttp3.sse.EventSource

/**
 * Routes okhttp SSE callbacks to the given handlers. Every handler call is posted to
 * Dispatchers.Main through GlobalScope.
 */
class SseEventListener(
  val gson: Gson,
  val coroutineScope: kotlin.jvm.internal.t_2,
  val onError: ChatDialogAction?,
  val onSuccess: ChatAnswerCallback,
  val onFailed: DeepseekMessageHandler,
  val onCancel: ChatStreamUpdateCallback,
  val onComplete: ChatStreamUpdateCallback,
  val onFinish: DeepseekMessageHandler,
  val runOnUiThread: ChatPaperUiAction?,
  val onUsageCollected: ChatAnswerCallback,
  val onUpdateResponse: ChatAnswerCallback
)
{
  /**
   * Drops the closed source from SseRequestManager.eventSources before posting runOnUiThread.
   */
  fun onClosed(eventSource: EventSource)
  {
    Log.e(
      "pitaya",
      "chenxiao sendOkhttpSSERequest onClosed: sse连接关闭...")
    // 移除已经关闭的EventListener
    SseRequestManager.eventSources.remove(eventSource)
    GlobalScope.launch(Dispatchers.Main){ runOnUiThread?.invoke() }
  }

  fun onFailure(
    eventSource: EventSource,
    throwable: Exception,
    response: Response?)
  {
    // A stream reset with CANCEL is taken as a deliberate stop. Only onUsageCollected runs, and no
    // error body is parsed.
    if (throwable is StreamResetException &&
      throwable.errorCode == ErrorCode.CANCEL)
    {
      GlobalScope.launch(
        Dispatchers.Main){ onUsageCollected.invoke(
        coroutineScope) }
    }
    else
    {
      // Any failure while reading or parsing the body yields null, so onUpdateResponse may receive
      // null.
      val errResp = try
      {
        val body = response?.body
        if (body == null)
        {
          null
        }
        else
        {
          // body.string() consumes the response body, so it can be read only once here.
          Gson().fromJson(
            body.string(),
            DataErrorResponse::class.java)
        }
      }
      catch (e: Throwable)
      {
        null
      }
      Log.e(
        "pitaya",
        "chenxiao sendOkhttpSSERequest onFailure: 使用sse事件源时出现异常:eventSource=$eventSource, response=$response, throwable=$throwable, error=$errResp")
      GlobalScope.launch(Dispatchers.Main) {
        onUpdateResponse.invoke(errResp)
      }
    }
    // 移除出错的EventListener
    SseRequestManager.eventSources.remove(eventSource)
  }

  fun onOpen(eventSource: EventSource, response: Response?)
  {
    Log.e(
      "pitaya",
      "chenxiao sendOkhttpSSERequest onOpen: 建立sse连接...")
    GlobalScope.launch(Dispatchers.Main) {
    }
  }

}
