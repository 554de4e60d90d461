/*
 * Stops the streaming answers when the finger lifts: every SseManager event source is cancelled
 * and the list cleared, the message's loading flags drop, and the row hides its spinner and button
 * to show the text.
 */
package com.mobile.shannon.pax.chat

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.controllers.SseManager
import com.mobile.shannon.pax.entity.algo.ChatMessage
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/** The answer row's stop button: lifting the finger stops the answers still streaming. */
class AiTouchListener(
    private val item: ChatMessage,
    private val loadingView: View,
    private val button: View,
    private val textView: TextView
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Other actions also return true, so they are consumed and only ACTION_UP does any work.
        if (event.action != MotionEvent.ACTION_UP) return true
        SseManager.eventSources.forEach { it?.cancel() }
        SseManager.eventSources.clear()
        item.isLoading = false
        item.isSSELoading = false
        loadingView.setGoneIf(true)
        button.setGoneIf(true)
        textView.setVisibleIf(true)
        return true
    }
}
