package com.mobile.shannon.pax.chat

import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/**
 * A touch on the list hides the keyboard and holds the list where the user put it: an answer
 * streaming in no longer pulls it down until it is scrolled to the bottom again.
 */
class ChatTouchListener(private val kind: Int, private val fragment: ChatFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        KeyboardUtils.hideSoftInput(v)
        fragment.scrollLocked = true
        // The list still scrolls.
        return false
    }
}
