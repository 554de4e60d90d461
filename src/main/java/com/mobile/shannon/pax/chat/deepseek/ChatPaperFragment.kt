package com.mobile.shannon.pax.chat.deepseek

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.aigc.AlgoManager
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.FragmentChatPaperBinding
import com.mobile.shannon.pax.entity.event.ChatConversationEnterEvent
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The AI chat, the main screen's third tab: a message is sent to chatDC, and the answer streams
 * back as server-sent events, each data chunk ({"msg": piece, "conversation_id": id}) appended to
 * the answer shown, until "[DONE]". Later messages stay in the same conversation. The more menu
 * starts a new chat or opens the history, where a picked conversation comes back here. The send
 * button dims while the input is blank (ChatPaperAlphaUpdater).
 */
class ChatPaperFragment : PaxBaseFragment() {
    /** Set when the user touches the conversation (ActivityTouchListener kind 0). */
    @JvmField var touched = false

    companion object {
        /** A new chat: the list is emptied, and the next message starts a new conversation. */
        fun openNewChat(host: ChatPaperFragment) {
            host.conversationId = ""
            if (host.view != null) host.binding.mChatList.removeAllViews()
        }
    }

    /** The conversation the next message goes to; empty until the server names one. */
    var conversationId: String = ""

    lateinit var binding: FragmentChatPaperBinding

    private var eventSource: EventSource? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId() = R.layout.fragment_chat_paper

    override fun initData() {
    }

    override fun initView() {
        binding = FragmentChatPaperBinding.bind(requireView())
        val alphaUpdater = ChatPaperAlphaUpdater(this)
        binding.inputEdit.addTextChangedListener(onTextChanged = { text, start, before, count -> alphaUpdater(text, start, before, count) })
        // The spinner shows only while a conversation loads; pulling does not start it.
        binding.swipeRefresh.isEnabled = false
        binding.sendButton.setOnClickListener { send() }
        binding.moreButton.setOnClickListener {
            MaterialDialog(requireActivity()).show {
                listItems(items = listOf(getString(R.string.new_conversation), getString(R.string.conversation_history))) { _, which, _ -> onMenuPicked(which) }
            }
        }
        binding.stopButton.setOnClickListener {
            eventSource?.cancel()
            setSendingState(false)
        }
    }

    /** A pick of the more menu (PageActionHandler's kind 0, moved here). */
    fun onMenuPicked(which: Int) {
        val host = this
        when (which) {
            0 -> ChatPaperFragment.openNewChat(host)
            1 -> host.requireActivity().startActivity(Intent(host.requireActivity(), ChatPaperHistoryActivity::class.java))
        }
    }

    /** A conversation picked in the history: its messages replace the list, and later messages go to it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationEnter(event: ChatConversationEnterEvent) {
        if (view != null) binding.swipeRefresh.isRefreshing = true
        launch {
            val result = AlgoManager.chatMessages(event.conversation.conversationId)
            if (view != null) ChatPaperUiAction(this@ChatPaperFragment, 0).invoke()
            if (result !is SuccessResult || view == null) return@launch
            openNewChat(this@ChatPaperFragment)
            conversationId = event.conversation.conversationId.orEmpty()
            result.data.forEach { addRow(it.msg, it.type == "user") }
            scrollToBottom()
        }
    }

    private fun send() {
        val input = binding.inputEdit
        val question = input.text.toString().trim()
        if (question.isEmpty()) {
            Toast.makeText(requireContext(), R.string.chat_empty_message, Toast.LENGTH_SHORT).show()
            return
        }
        input.setText("")
        addRow(question, true)
        val answerView = addRow("", false)
        val answer = StringBuffer()
        val json = JSONObject()
        json.put("msg", question)
        json.put("conversation_id", conversationId)
        json.put("target_model", "DeepSeek")
        val request = Request.Builder()
            .url(AppEnvironment.baseUrl + "chatDC")
            .addHeader("Authorization", UserSession.token)
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .post(json.toString().toRequestBody("application/json".toMediaType()))
            .build()
        setSendingState(true)
        eventSource = EventSources.createFactory(OkHttpClient()).newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (data == "[DONE]") return
                val chunk = JSONObject(data)
                mainHandler.post {
                    conversationId = chunk.optString("conversation_id", conversationId)
                    answer.append(chunk.optString("msg"))
                    answerView.text = answer.toString()
                    scrollToBottom()
                }
            }

            override fun onClosed(eventSource: EventSource) {
                mainHandler.post { if (view != null) ChatPaperUiAction(this@ChatPaperFragment, 1).invoke() }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                val error = response?.body?.string()
                mainHandler.post {
                    if (answer.isEmpty()) answerView.text = error ?: t?.toString().orEmpty()
                    setSendingState(false)
                }
            }
        })
    }

    /** While an answer streams, stop stands in place of send. */
    fun setSendingState(sending: Boolean) {
        if (view == null) return
        binding.sendButton.visibility = if (sending) View.GONE else View.VISIBLE
        binding.stopButton.visibility = if (sending) View.VISIBLE else View.GONE
    }

    private fun addRow(text: String, fromUser: Boolean): TextView {
        val row = TextView(requireContext())
        row.text = text
        row.textAlignment = if (fromUser) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
        row.setPadding(0, 12, 0, 12)
        binding.mChatList.addView(row)
        return row
    }

    fun scrollToBottom() {
        if (view == null) return
        val scroll = binding.mChatScroll
        scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
    }
}
