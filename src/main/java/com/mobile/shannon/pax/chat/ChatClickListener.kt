/*
 * Sends the chat's send and new-conversation clicks to the fragment, chosen by kind.
 */
package com.mobile.shannon.pax.chat

import android.view.View
import android.widget.EditText
import com.mobile.shannon.pax.R

/** Kind 0 sends the typed question; kind 1 starts a new conversation. */
class ChatClickListener(private val fragment: ChatFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Reads the input straight from the fragment's view; whitespace is trimmed, but a
            // blank question is still passed on.
            0 -> fragment.postQuestion(fragment.requireView().findViewById<EditText>(R.id.mSendEt).text.toString().trim())
            else -> ChatFragment.startNewConversation(fragment)
        }
    }
}
