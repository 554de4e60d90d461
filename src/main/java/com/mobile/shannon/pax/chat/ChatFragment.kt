/*
 * Runs one chat screen for a single model and streams the AI's replies over server-sent events
 * into a RecyclerView. postQuestion adds the user's bubble, then after a short pause adds a
 * loading AI bubble, then opens an event source. The event source's callbacks rewrite that one
 * bubble's text through a shared buffer and toggle its loading flags. When a reply finishes,
 * updateInputVisibility shows either the send bar or the new-conversation button. conversationId
 * is sent with every request and copied into adapter.inputText, scrollLocked gates automatic
 * scrolling, and EventBus events load a stored conversation or refresh the header row.
 */
package com.mobile.shannon.pax.chat

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.ChatController
import com.mobile.shannon.pax.controllers.SseManager
import com.mobile.shannon.pax.controllers.SseEventListener
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.algo.AllergicInfo
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.mobile.shannon.pax.entity.event.ChatConversationEnterEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.widget.QuickSandFontEditText
import com.mobile.shannon.pax.widget.SmoothSlowScrollLinearLayoutManager
import i18n.localized
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.sse.EventSources
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setVisibleIf
import java.util.UUID

class ChatFragment : PaxBaseFragment() {
    fun getPageName(): String = "Chat聊天Fragment"

    /**
     * Read lazily from the "model" argument, defaulting to "GPT-3.5". It is sent as target_model,
     * filters conversation-enter events and decides the "GPT-4.0" VIP gate.
     */
    private val model: String by lazy { (arguments?.getString("model") ?: "GPT-3.5") }

    var layoutManager: SmoothSlowScrollLinearLayoutManager? = null
    var adapter: ChatAdapter? = null
    /**
     * While true, scrollToBottom returns at once. It is cleared when the list reaches its bottom
     * (onScrolled), before each question and after a stored conversation loads.
     */
    var scrollLocked: Boolean = false

    /**
     * A new random UUID per fragment instance. It is replaced by startNewConversation or when a
     * stored conversation is entered, and every later request is sent under it as conversation_id.
     */
    var conversationId: String = UUID.randomUUID().toString()

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun startNewConversation(fragment: ChatFragment) {
            // A fresh UUID starts a new server-side thread. The list is reset to just the header
            // row, and the send bar is shown again, which postQuestion requires.
            fragment.conversationId = UUID.randomUUID().toString()
            fragment.adapter?.inputText = fragment.conversationId
            fragment.adapter?.setNewData(fragment.createInitialMessages())
            fragment.updateInputVisibility(false)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat

    override fun initView() {
        // Pull-to-refresh is disabled. The layout's spinner is only set programmatically, as a
        // loading indicator while a stored conversation is fetched.
        findViewCached<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = false

        // mChatRv
        findViewCached<RecyclerView>(R.id.mChatRv).let { mChatRv ->
            mChatRv.addOnLayoutChangeListener(ChatLayoutChangeListener(this, DEFAULT_INT))

            mChatRv.setOnTouchListener(ChatTouchListener(0, this))

            mChatRv.setHasFixedSize(true)
            layoutManager = SmoothSlowScrollLinearLayoutManager(this.requireActivity())
            mChatRv.layoutManager = layoutManager
            // The adapter starts with only the header message and receives the model name, this
            // fragment and the current conversationId.
            adapter = ChatAdapter(createInitialMessages()).also {
                it.modelName = model
                it.fragment = this
                it.inputText = conversationId
            }
            mChatRv.adapter = adapter
            mChatRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false once nothing is left below, so a user who
                    // drags back to the bottom re-enables auto-scrolling.
                    if (!findViewCached<RecyclerView>(R.id.mChatRv).canScrollVertically(1)) {
                        // 移动到底部不再锁定
                        scrollLocked = false
                    }
                }
            })
        }

        // mSendBtn
        findViewCached<ImageView>(R.id.mSendBtn).setOnClickListener(ChatClickListener(this, 0))
        // mNewConversationBtn
        findViewCached<CardView>(R.id.mNewConversationBtn).setOnClickListener(ChatClickListener(this, 1))
    }

    override fun initData() {
    }

    /**
     * Does nothing while scrollLocked is set. The smooth path passes Int.MAX_VALUE as the target
     * position, and the instant path scrolls by Int.MAX_VALUE pixels, which RecyclerView stops at
     * the end of its content.
     */
    fun scrollToBottom(smooth: Boolean) {
        if (scrollLocked) return
        if (smooth) {
            layoutManager?.smoothScrollToPosition(findViewCached(R.id.mChatRv), null, Int.MAX_VALUE)
        } else {
            findViewCached<RecyclerView>(R.id.mChatRv).scrollBy(0, Int.MAX_VALUE)
        }
    }

    /**
     * Holds views by id for the current view hierarchy. It is cleared in onDestroyView so that
     * views from a destroyed hierarchy are not returned after recreation.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T {
        if (viewCache.containsKey(id)) {
            return viewCache[id] as T
        }
        val found = view?.findViewById<View>(id)
        if (found != null) {
            viewCache[id] = found
        }
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatConversationEnterEvent(event: ChatConversationEnterEvent) {
        val conversationId = event.conversation?.conversationId
        if (conversationId.isNullOrBlank()) return
        if (event.conversation?.targetModel != model) return

        findViewCached<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true

        launch {
            ChatController.queryConversationMessages(
                event.conversation!!.conversationId,
                {
                    findViewCached<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                }
            ) {
                findViewCached<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                // The loaded conversation becomes the current one, so follow-up questions continue
                // it.
                this@ChatFragment.conversationId = event.conversation!!.conversationId.toString()
                adapter?.inputText = this@ChatFragment.conversationId
                adapter?.let { adapter ->
                    val lastList = it.toMutableList()
                    val headerChatMessage = ChatMessage(
                        id = 0L,
                        type = "header",
                        msg = "",
                        createdAt = System.currentTimeMillis() / 1000
                    )
                    // The header is always placed at index 0. For example, three stored messages
                    // give four rows, or five when the conversation is over its limit and a hint
                    // row is appended last.
                    lastList.add(0, headerChatMessage)

                    if (event.conversation!!.isOverLimit) {
                        val hintChatMessage = ChatMessage(
                            id = 0L,
                            type = "hint",
                            msg = "本轮对话已结束".localized("This round of conversation has concluded"),
                            createdAt = System.currentTimeMillis() / 1000
                        )
                        lastList.add(hintChatMessage)
                    }

                    adapter.setNewData(lastList)
                }

                // An over-limit conversation hides the send bar and shows the new-conversation
                // button. The list is then unlocked and jumps to the bottom.
                updateInputVisibility(event.conversation!!.isOverLimit)
                scrollLocked = false
                scrollToBottom(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNeedUpdateUserInfo(event: UserInfoUpdateEvent) {
        // Rebinds the first row whose itemType is 0 so that it redraws with the updated user info.
        adapter?.apply {
            val headerIndex = this.data.indexOfFirst {
                it.itemType == 0
            }
            this.notifyItemChanged(headerIndex)
        }
    }

    /**
     * The seed list for an empty conversation: a single header row stamped in epoch seconds.
     */
    private fun createInitialMessages() = arrayListOf(
        ChatMessage(
            id = 0L,
            type = "header",
            msg = "",
            createdAt = System.currentTimeMillis() / 1000
        )
    )

    @SuppressLint("NotifyDataSetChanged")
    fun postQuestion(question: String) {
        // Returns without sending for blank text, a detached fragment, or a hidden send bar (a
        // concluded conversation). A non-VIP on "GPT-4.0" is sent to the membership upgrade
        // instead, and the typed text stays.
        if (question.isBlank()) return
        if (!isAdded) return
        if (findViewCached<LinearLayout>(R.id.mSendLayout).visibility != View.VISIBLE) return
        if (model == "GPT-4.0" && !UserSession.isVip) {
            // The membership page (its prompt: "升级为火龙果会员\n可无限畅享聊天互动！".localized(
            // "Upgrade to VIP\nEnjoy unlimited chat interactions!")).
            PaxApplication.sApplication.openMembershipUpgrade(requireActivity(), "智聊", "vip")
            return
        }
        scrollLocked = false
        adapter?.apply {
            // Assigned at the AI bubble's creation, before the event source exists, so every
            // callback below updates that same bubble.
            lateinit var item: ChatMessage
            launch(Dispatchers.Main) {
                // 先把用户发出的msg弹出一个新的气泡
                val msgUser = ChatMessage(
                    type = "user",
                    msg = question,
                    createdAt = System.currentTimeMillis() / 1000
                )
                addData(msgUser)
                scrollToBottom(false)

                // Keeps the user bubble alone on screen for half a second before the loading AI
                // bubble appears.
                delay(500)
                // 等待片刻，显示出AI的气泡
                val msgAi = ChatMessage(
                    type = "ai",
                    createdAt = System.currentTimeMillis() / 1000,
                ).apply { isLoading = true }
                item = msgAi
                addData(msgAi)
                scrollToBottom(false)

                launch {
                    val timestamp = (System.currentTimeMillis() / 1000).toString()
                    val salt = UUID.randomUUID().toString()
                    // The signature covers this request's seconds timestamp and fresh salt. Both
                    // are also sent as parameters.
                    val signString = UserSession.sign(timestamp, salt)
                    // Accumulates the streamed reply. It is reassigned rather than cleared when a
                    // callback replaces the whole text.
                    var tempMsgStr = StringBuffer("")
                    val params = hashMapOf(
                        "msg" to question,
                        "conversation_id" to this@ChatFragment.conversationId,
                        "target_model" to modelName,
                        "timestamp" to timestamp,
                        "salt" to salt,
                        "sign" to signString,
                    )
                    // 以SSE方式请求AI的回复
                    val url = AppEnvironment.baseUrl + "chatV3"
                    val gson = Gson()
                    val request = SseManager.buildRequest(url, params)
                    val client = SseManager.client

                    // The listener receives positional callbacks. Some append text, some replace
                    // it, some finish the reply and one reports an error, and all of them write
                    // into item.
                    val eventSource = EventSources.createFactory(client).newEventSource(
                        request,
                        SseEventListener(
                            gson,
                            Ref.BooleanRef(),
                            {
                                // 新一轮回复开始前清空缓冲
                                tempMsgStr = StringBuffer("")
                            },
                            { overLimit ->
                                item.isLoading = false
                                // Finishing clears both loading flags. When the server reports
                                // over-limit, the send bar is swapped for the new-conversation
                                // button and a "concluded" hint row is appended.
                                item.isSSELoading = false
                                if (overLimit) {
                                    updateInputVisibility(true)
                                    this@ChatFragment.adapter?.addData(
                                        ChatMessage(
                                            id = 0L,
                                            type = "hint",
                                            msg = "本轮对话已结束".localized("This round of conversation has concluded"),
                                            createdAt = System.currentTimeMillis() / 1000
                                        )
                                    )
                                } else {
                                    updateInputVisibility(false)
                                }
                                notifyDataSetChanged()
                                fragment?.scrollToBottom(true)
                            },
                            {
                                // The payload is parsed as AllergicInfo. A null result or a parse
                                // failure falls back to the raw text, or a default apology when
                                // that is null, so the bubble never stays empty.
                                val newMsgAi = try {
                                    Gson().fromJson(it, AllergicInfo::class.java)
                                        ?: throw IllegalStateException("empty payload")
                                } catch (t: Throwable) {
                                    AllergicInfo(
                                        it ?: "AI神游了，您可以尝试输入其他问题或重试".localized(
                                            "The AI is wandering off. You might try asking another question or giving it another go."
                                        ),
                                        true,
                                        false
                                    )
                                }

                                item.isLoading = false
                                item.isSSELoading = true
                                item.showRed = newMsgAi.showRed

                                // The buffer restarts from this complete message, so later
                                // incremental chunks append to it rather than to older text.
                                tempMsgStr = StringBuffer(newMsgAi.msg.toString())
                                item.msg = tempMsgStr.toString()

                                notifyDataSetChanged()

                                // When showDivider is set, a hint row carrying dividerText (or an
                                // empty string) is added after the AI bubble.
                                if (newMsgAi.showDivider) {
                                    this@ChatFragment.adapter?.addData(
                                        ChatMessage(
                                            id = 0L,
                                            type = "hint",
                                            msg = newMsgAi.dividerText ?: "",
                                            createdAt = System.currentTimeMillis() / 1000
                                        )
                                    )
                                }

                                fragment?.scrollToBottom(true)
                            },
                            {},
                            {
                                // 追加增量内容
                                item.isLoading = false
                                item.isSSELoading = true
                                // Incremental chunks are appended. For example, "Hel" followed by
                                // "lo" shows "Hello".
                                tempMsgStr.append(it)
                                item.msg = tempMsgStr.toString()
                                notifyDataSetChanged()
                                fragment?.scrollToBottom(true)
                            },
                            {
                                // 用完整内容替换
                                item.isLoading = false
                                item.isSSELoading = true
                                // A full-content event overwrites both the buffer and the bubble
                                // instead of appending.
                                tempMsgStr = StringBuffer(it.toString())
                                item.msg = tempMsgStr.toString()
                                notifyDataSetChanged()
                                fragment?.scrollToBottom(true)
                            },
                            {},
                            { overLimit ->
                                item.isLoading = false
                                // Same completion handling as the earlier finish callback: flags
                                // cleared, then either a concluded hint with the new-conversation
                                // button, or the send bar restored.
                                item.isSSELoading = false
                                if (overLimit) {
                                    updateInputVisibility(true)
                                    this@ChatFragment.adapter?.addData(
                                        ChatMessage(
                                            id = 0L,
                                            type = "hint",
                                            msg = "本轮对话已结束".localized("This round of conversation has concluded"),
                                            createdAt = System.currentTimeMillis() / 1000
                                        )
                                    )
                                } else {
                                    updateInputVisibility(false)
                                }
                                notifyDataSetChanged()
                                fragment?.scrollToBottom(true)
                            },
                            {
                                // 出错时以红字显示错误信息
                                item.isLoading = false
                                item.isSSELoading = false
                                // The error's text replaces the bubble's text and is drawn in red.
                                item.msg = it.toString()
                                item.showRed = true
                                // Only the AI bubble's row is rebound, found by its current index
                                // in the data.
                                notifyItemChanged(data.indexOf(item))
                            }
                        )
                    )
                    // Each event source is registered once in SseManager.eventSources.
                    if (!SseManager.eventSources.contains(eventSource)) {
                        SseManager.eventSources.add(eventSource)
                    }
                }
            }
        }

        // The input is cleared right after the coroutine is queued, regardless of how the request
        // later ends.
        findViewCached<QuickSandFontEditText>(R.id.mSendEt).apply {
            this.setText("")
        }
    }

    /**
     * true shows only the new-conversation button, and false shows only the send bar. postQuestion
     * refuses to send while the send bar is hidden.
     */
    private fun updateInputVisibility(showNewConversation: Boolean) {
        findViewCached<CardView>(R.id.mNewConversationBtn).setVisibleIf(showNewConversation)
        findViewCached<LinearLayout>(R.id.mSendLayout).setVisibleIf(!showNewConversation)
    }
}
