package com.mobile.shannon.pax.chat

import android.view.View

/** A sample question of the chat's header (index 0 to 4), asked as if typed. */
class QuestionClickListener(private val adapter: ChatAdapter, private val question: String, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment?.postQuestion(question)
    }
}
