package com.mobile.shannon.pax.chat

import android.view.View

/** Keeps the newest message in sight when the list shrinks (the keyboard opens). */
class ChatLayoutChangeListener(private val fragment: ChatFragment, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (bottom < oldBottom) fragment.scrollToBottom(true)
    }
}
