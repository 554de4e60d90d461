package com.mobile.shannon.pax.chat.deepseek

import android.content.Intent
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AlgoManager
import com.mobile.shannon.pax.databinding.FragmentChatPaperBinding
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.mobile.shannon.pax.entity.event.ChatConversationEnterEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

/**
 * The AI chat, the main screen's third tab: its rows are ChatPaperAdapter's; send, stop and more
 * are ChatPaperClickListener's (a message goes to chatDC through sendChatMessage, its answer
 * streamed into the reply row). The more menu starts a new chat or opens the history, where a
 * picked conversation comes back here. The send button dims while the input is blank
 * (ChatPaperAlphaUpdater).
 */
class ChatPaperFragment : PaxBaseFragment() {
    /** Set when the user touches the conversation (ActivityTouchListener kind 0). */
    @JvmField var touched = false

    companion object {
        /** A new chat: the list is emptied, and the next message starts a new conversation. */
        fun openNewChat(host: ChatPaperFragment) {
            host.conversationId = UUID.randomUUID().toString()
            host.adapter?.conversationId = host.conversationId
            host.adapter?.setNewData(host.initialRows())
            host.setSendingState(false)
        }
    }

    /** The conversation the next message goes to: a fresh id per new chat, as the model chat's. */
    var conversationId: String = UUID.randomUUID().toString()

    lateinit var binding: FragmentChatPaperBinding

    var adapter: ChatPaperAdapter? = null

    /** Cleared by a send (ChatPaperClickListener mode 1); nothing else sets it. */
    var autoScrollEnabled = false

    override fun getLayoutId() = R.layout.fragment_chat_paper

    override fun initData() {
    }

    override fun initView() {
        binding = FragmentChatPaperBinding.bind(requireView())
        val alphaUpdater = ChatPaperAlphaUpdater(this)
        binding.inputEdit.addTextChangedListener(onTextChanged = { text, start, before, count -> alphaUpdater(text, start, before, count) })
        // The spinner shows only while a conversation loads; pulling does not start it.
        binding.swipeRefresh.isEnabled = false
        binding.mChatList.layoutManager = LinearLayoutManager(requireContext())
        adapter = ChatPaperAdapter(initialRows()).also { it.fragment = this; it.conversationId = conversationId }
        binding.mChatList.adapter = adapter
        binding.moreButton.setOnClickListener(ChatPaperClickListener(this, 0))
        binding.sendButton.setOnClickListener(ChatPaperClickListener(this, 1))
        binding.stopButton.setOnClickListener(ChatPaperClickListener(this, 2))
    }

    private fun initialRows() = arrayListOf(ChatMessage(0L, "header", "", System.currentTimeMillis() / 1000))

    /** A pick of the more menu (PageActionHandler's kind 0, moved here). */
    fun onMenuPicked(which: Int) {
        val host = this
        when (which) {
            0 -> ChatPaperFragment.openNewChat(host)
            1 -> host.requireActivity().startActivity(Intent(host.requireActivity(), ChatPaperHistoryActivity::class.java))
        }
    }

    /** ChatPaperClickListener's kinds past 2; nothing in the sources makes one. */
    fun onExtraAction() = Unit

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
            adapter?.conversationId = conversationId
            adapter?.addData(result.data)
            scrollToBottom(false)
        }
    }

    /** Once a conversation has ended (over its limit), its input is hidden; a new chat shows it again. */
    fun setSendingState(ended: Boolean) {
        if (view == null) return
        binding.inputPanel.visibility = if (ended) View.GONE else View.VISIBLE
    }

    fun scrollToBottom(fromUser: Boolean) {
        val count = adapter?.itemCount ?: 0
        if (view == null || count == 0) return
        binding.mChatList.scrollToPosition(count - 1)
    }

    /** The names PaxCallback's case 8 (a conversation's messages loaded) reads. */
    val mBinding: FragmentChatPaperBinding? get() = binding

    var cid: String
        get() = conversationId
        set(value) { conversationId = value }

    val mAdapter: ChatPaperAdapter? get() = adapter

    /** Whether a message is on its way; case 8 clears it. */
    var mSending = false

    fun onOverLimitChanged(overLimit: Boolean) = setSendingState(overLimit)

    fun scrollInputToBottom(fromUser: Boolean) = scrollToBottom(fromUser)
}
