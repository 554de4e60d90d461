package com.mobile.shannon.pax.chat.deepseek

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AlgoManager
import com.mobile.shannon.pax.databinding.ActivityChatPaperHistoryBinding
import com.mobile.shannon.pax.entity.algo.ChatConversation
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * The AI chat's history, opened from the chat tab's more menu: the user's conversations, newest
 * first. A tap opens one in the chat tab (ChatConversationClickListener); a row's buttons or a
 * long press (ChatHistoryLongClickListener) rename or delete it. Written from those callers.
 */
class ChatPaperHistoryActivity : PaxBaseActivity() {

    override val pageTitle: String = "ChatPaperHistoryActivity"

    val binding by lazy { ActivityChatPaperHistoryBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /** The conversation the rename and delete buttons act on. */
    @JvmField
    var selectedConversation: ChatConversation? = null

    var mHistoryListAdapter: BaseQuickAdapter<ChatConversation, BaseViewHolder>? = null

    /** The names PaxCallback's case 9 (the history loaded) reads. */
    var mChoosedItem: ChatConversation?
        get() = selectedConversation
        set(value) { selectedConversation = value }

    val mBinding get() = binding

    override fun initView() {
        mHistoryListAdapter = HistoryAdapter()
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = mHistoryListAdapter
        binding.mEditBtn.setOnClickListener {
            val conversation = selectedConversation ?: return@setOnClickListener
            DialogHelper.showInputDialog(this, getString(R.string.rename), conversation.name.orEmpty(), null) { name ->
                launch { if (AlgoManager.renameChat(conversation.conversationId, name) is SuccessResult) loadHistory() }
            }
        }
        binding.mDeleteBtn.setOnClickListener {
            val conversation = selectedConversation ?: return@setOnClickListener
            launch { if (AlgoManager.deleteChat(conversation.conversationId) is SuccessResult) loadHistory() }
        }
        launch { loadHistory() }
    }

    suspend fun loadHistory() {
        val result = AlgoManager.chatHistory(1)
        if (result is SuccessResult) mHistoryListAdapter?.setNewData(result.data)
    }

    /** A pick of a row's long-press menu (PageActionHandler's kind 1, moved here). */
    fun onMenuPicked(which: Int) {
        when (which) {
            // The menu choices reuse the toolbar buttons' click handlers, so both paths
            // behave the same.
            0 -> binding.menuFirstBtn.performClick()
            1 -> binding.menuSecondBtn.performClick()
        }
    }

    inner class HistoryAdapter : BaseQuickAdapter<ChatConversation, BaseViewHolder>(R.layout.item_chat_conversation, ArrayList()) {
        override fun convert(holder: BaseViewHolder, item: ChatConversation) {
            holder.setText(R.id.mTitleTv, item.name)
            holder.itemView.setOnClickListener(ChatConversationClickListener(item, this@ChatPaperHistoryActivity))
            holder.itemView.setOnLongClickListener(ChatHistoryLongClickListener(0, this@ChatPaperHistoryActivity, item))
            holder.getView<android.view.View>(R.id.mItemEditBtn).setOnClickListener(ChatConversationClickListener(this@ChatPaperHistoryActivity, item, 1))
            holder.getView<android.view.View>(R.id.mItemDeleteBtn).setOnClickListener(ChatConversationClickListener(this@ChatPaperHistoryActivity, item, 2))
        }
    }
}
