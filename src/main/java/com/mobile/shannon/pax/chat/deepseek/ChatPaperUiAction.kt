/*
 * Runs a small UI step for the chat page: mode 0 stops the swipe-refresh spinner, and any other
 * mode shows the send button and hides the stop button.
 */
package com.mobile.shannon.pax.chat.deepseek

import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ChatPaperUiAction(private val fragment: ChatPaperFragment, private val mode: Int) : () -> Unit {

    /**
     * 实现方法，根据mode参数执行不同的UI操作。
     * @return 无返回值。
     */
    override fun invoke() {
        when (mode) {
            0 -> fragment.binding.swipeRefresh.isRefreshing = false
            else -> {
                fragment.binding.sendButton.setVisibleIf(true)
                fragment.binding.stopButton.setGoneIf(true)
            }
        }
    }
}
