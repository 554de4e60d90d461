package com.mobile.shannon.pax.controllers

import android.util.Log
import com.google.gson.Gson
import com.mobile.shannon.base.entity.DataErrorResponse
import com.mobile.shannon.pax.entity.algo.SseChatEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Routes okhttp SSE callbacks to the given handlers. Every handler call is posted to
 * Dispatchers.Main through GlobalScope. An event goes through DispatchSseEvent ("start", "end",
 * "allergic", "reasoning_content", "append", "replace", to the handlers onError … onFinish in
 * that order, with the over-limit flag coroutineScope); runOnUiThread runs when the stream closes,
 * onUsageCollected with the flag when the user stopped it, onUpdateResponse with the error text
 * when it failed.
 */
class SseEventListener(
  val gson: Gson,
  val coroutineScope: Ref.BooleanRef,
  val onError: (() -> Unit)?,
  val onSuccess: (Boolean) -> Unit,
  val onFailed: (String?) -> Unit,
  val onCancel: (String?) -> Unit,
  val onComplete: (String?) -> Unit,
  val onFinish: (String?) -> Unit,
  val runOnUiThread: (() -> Unit)?,
  val onUsageCollected: (Boolean) -> Unit,
  val onUpdateResponse: (Any?) -> Unit
) : EventSourceListener()
{
  override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String)
  {
    GlobalScope.launch(Dispatchers.Main, block = DispatchSseEvent(SseChatEvent(type, data), coroutineScope,
      onError, onSuccess, onFailed, onCancel, onComplete, onFinish))
  }

  /**
   * Drops the closed source from SseManager.eventSources before posting runOnUiThread.
   */
  override fun onClosed(eventSource: EventSource)
  {
    Log.e(
      "pitaya",
      "chenxiao sendOkhttpSSERequest onClosed: sse连接关闭...")
    // 移除已经关闭的EventListener
    SseManager.eventSources.remove(eventSource)
    GlobalScope.launch(Dispatchers.Main){ runOnUiThread?.invoke() }
  }

  override fun onFailure(
    eventSource: EventSource,
    throwable: Throwable?,
    response: Response?)
  {
    // A stream reset with CANCEL is taken as a deliberate stop. Only onUsageCollected runs, and no
    // error body is parsed.
    // Over HTTP/1.1 a cancelled source fails with a plain IOException: one that the stop already
    // took out of SseManager.eventSources is taken as stopped too.
    if (throwable is StreamResetException &&
      throwable.errorCode == ErrorCode.CANCEL || !SseManager.eventSources.contains(eventSource))
    {
      GlobalScope.launch(
        Dispatchers.Main){ onUsageCollected.invoke(
        coroutineScope.element) }
    }
    else
    {
      // Any failure while reading or parsing the body yields null; the handler then gets the
      // failure's own message.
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
        onUpdateResponse.invoke(errResp?.extension?.msg ?: errResp?.detail ?: throwable?.message)
      }
    }
    // 移除出错的EventListener
    SseManager.eventSources.remove(eventSource)
  }

  override fun onOpen(eventSource: EventSource, response: Response)
  {
    Log.e(
      "pitaya",
      "chenxiao sendOkhttpSSERequest onOpen: 建立sse连接...")
    GlobalScope.launch(Dispatchers.Main) {
    }
  }

}
