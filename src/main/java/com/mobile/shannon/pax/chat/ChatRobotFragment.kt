/*
 * Shows a chat with a language tutor robot: past messages load into a list, and questions typed or
 * picked from a set of fast commands are sent to ChatRepository and answered in the same list. The
 * message list is one CopyOnWriteArrayList shared with ChatRobotAdapter: the adapter adds and
 * replaces entries, and the answer callbacks search the same list for the loading placeholder.
 * Each question adds the user's message at once, then a robot placeholder 500 ms later, and the
 * answer or error then replaces that placeholder. While a request runs, the send button is swapped
 * for a progress indicator, and either callback swaps it back.
 */
package com.mobile.shannon.pax.chat

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.ChatRepository
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.algo.ChatRobotMessage
import com.mobile.shannon.pax.widget.SmoothSlowScrollLinearLayoutManager
import com.bumptech.glide.d_2
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.android.synthetic.main.fragment_chat_robot.*
import kotlinx.android.synthetic.main.item_fast_command.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * The empty constructor lets the system recreate the fragment, with arguments restored from saved
 * state; without arguments, reading tutor throws from requireArguments().
 */
class ChatRobotFragment() : PaxBaseFragment() {

    /**
     * Sets a fresh bundle holding only the tutor, so the "init_question" read by initialQuestion
     * is absent unless arguments are added afterwards.
     */
    constructor(tutor: LanguageItem) : this() {
        arguments = bundleOf("tutor" to tutor)
    }

    /** Kept in the arguments ("tutor"), so a page the system rebuilds keeps its tutor. */
    private val tutor: LanguageItem
        get() = requireArguments().getSerializable("tutor") as LanguageItem

    /** The tutor of this page (ChatRobotActivity reads it). */
    val mTutor get() = tutor

    private val tag = "Chat聊天Fragment"

    private var layoutManager: SmoothSlowScrollLinearLayoutManager? = null

    private var adapter: ChatRobotAdapter? = null

    /**
     * Page passed to loadHistoryMessages; nothing here changes it, so only page 0 is requested.
     */
    private var currentPage = 0

    /**
     * Set true when history or an answer is requested, and back to false when the matching
     * callback runs.
     */
    private var isLoading = false

    /**
     * Handed to ChatRobotAdapter in initView; postQuestion searches it for the placeholder the
     * adapter adds, so the two must share this one list.
     */
    private val messages = CopyOnWriteArrayList<ChatRobotMessage>()

    /**
     * Each text appears in the rotating banner and as a card in the expanded panel, and picking
     * one posts the text itself as the question. The badge in initView shows the size minus one.
     */
    private val commands = arrayListOf(
            "用我最近背过的生词，来跟我聊天吧！",
            "考考我生词本中的词，看我能不能答对吧！",
            "从生词本中找3个词，编个一句话的精彩小故事吧！",
            "请把输入的英文句子的意思和语法细节告诉我！",
            "让我接下来输入的英文句子变得更地道一些吧！"
    )

    /**
     * Lazy, read from the "init_question" argument; it is null when absent, and postQuestion
     * returns early on null.
     */
    private val initialQuestion by lazy {
        arguments?.getString("init_question")
    }

    /**
     * Stops the initial question from being posted again if initView runs once more for the same
     * fragment instance.
     */
    private var initialQuestionPosted = false

    override fun getLayoutId() = R.layout.fragment_chat_robot

    override fun initData() {
        // Requests history page currentPage for the tutor's language. The first lambda is the
        // failure callback and only clears the loading state; the second receives the messages.
        isLoading = true

        mSwipeRefreshLayout.isRefreshing = true
        launch {
            ChatRepository.loadHistoryMessages(currentPage, tutor.language, {
                launch(Dispatchers.Main) {
                    isLoading = false
                    mSwipeRefreshLayout.isRefreshing = false
                }
            }) { history ->
                isLoading = false
                mSwipeRefreshLayout.isRefreshing = false

                // Inserting at index 0 keeps messages added before the history arrived, such as
                // the initial question, below the older ones.
                launch(Dispatchers.Main) {
                    // Show the loaded history and scroll to the newest message
                    adapter?.addData(0, history)
                    layoutManager?.smoothScrollToPosition(mListRv, null, Int.MAX_VALUE)
                }
            }
        }
    }

    override fun initView() {
        // Pull-to-refresh is off; the layout only shows its spinner while history loads.
        mSwipeRefreshLayout.isEnabled = false

        mLoadingProgressIv.setIndicatorColor(Color.parseColor("#68ECA3"))

        mListRv.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // Keep the newest message in sight when the list shrinks, e.g. when the keyboard opens
            if (bottom < oldBottom) {
                layoutManager?.smoothScrollToPosition(mListRv, null, Int.MAX_VALUE)
            }
        }

        mListRv.setOnTouchListener { v, _ ->
            // Hide the keyboard when the list is touched
            val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false leaves the touch to the list, so scrolling still works after the
            // keyboard is hidden.
            false
        }

        mListRv.setHasFixedSize(true)
        layoutManager = SmoothSlowScrollLinearLayoutManager(requireActivity())
        mListRv.layoutManager = layoutManager

        val chatAdapter = ChatRobotAdapter(messages)
        adapter = chatAdapter
        chatAdapter.fragment = this
        mListRv.adapter = chatAdapter

        // Fast commands
        mCommandTextBanner.setDatas(commands)
        mCommandTextBanner.startViewAnimator()
        // The banner passes the clicked command text straight to postQuestion.
        mCommandTextBanner.setItemOnClickListener { data, _ ->
            postQuestion(data)
        }

        // Swallow clicks on the command bar
        mCommandLayout.setOnClickListener { }

        mCommandContainer.setOnTouchListener { _, _ ->
            // Keep touches on the command area from reaching the list below
            true
        }

        // Posted so it runs after layout, once the container's height has been measured; read
        // earlier, the height could still be 0.
        mCommandContainer.post {
            // Leave room under the list for the command area
            mListRv.setPadding(
                    mListRv.paddingLeft,
                    mListRv.paddingTop,
                    mListRv.paddingRight,
                    mCommandContainer.height
            )
        }

        // Number of commands beyond the one shown in the banner
        mCommandNumTv.text = "+${commands.size - 1}"
        // With five commands the badge reads "+4"; tapping it opens the panel the same way the
        // expand arrow does.
        mCommandNumTv.setOnClickListener {
            mFastCommandLayout.setVisibleIf(true)
            mExpandIv.setGoneIf(true)
            mCollapseIv.setVisibleIf(true)
        }

        mExpandIv.setOnClickListener {
            mFastCommandLayout.setVisibleIf(true)
            mExpandIv.setGoneIf(true)
            mCollapseIv.setVisibleIf(true)
        }
        // Collapse reverses expand: the panel and collapse arrow are hidden, and the expand arrow
        // is shown again.
        mCollapseIv.setOnClickListener {
            mFastCommandLayout.setGoneIf(true)
            mExpandIv.setVisibleIf(true)
            mCollapseIv.setGoneIf(true)
        }

        mSendBtn.setOnClickListener {
            postQuestion(mSendEt.text.toString().trim())
        }

        // Builds one card per command in the expanded panel. The text and card colors are chosen
        // from the dark mode setting once, when the cards are created.
        commands.forEach { command ->
            val commandItemLayout = View.inflate(
                    requireActivity(),
                    R.layout.item_fast_command,
                    null
            )
            commandItemLayout.mTv.let { tv ->
                tv.setTextColor(
                        // For dark mode
                        if (DeviceUtils.isDarkMode())
                            d_2.h(requireActivity(), R.attr.mainTextColor)
                        else
                            Color.parseColor("#1B5334")
                )
                tv.text = command
            }
            commandItemLayout.mCommandView.let { cv ->
                cv.setCardBackgroundColor(
                        // For dark mode
                        if (DeviceUtils.isDarkMode())
                            Color.parseColor("#383838")
                        else
                            Color.parseColor("#EAFBF2")
                )

                cv.setOnClickListener {
                    postQuestion(command)
                }
            }

            mFastCommandLayout.addView(commandItemLayout)
        }

        // The command banner is made visible only when the tutor's language is "english".
        mCommandBannerLayout.setVisibleIf(tutor.language == "english")

        // Done at the end of initView so the adapter exists; if adapter were still null, the
        // question would not be added to the list.
        if (!initialQuestionPosted) {
            initialQuestionPosted = true
            postQuestion(initialQuestion)
        }
    }

    /**
     * Adds the question and a placeholder to the list and sends the request at the same moment.
     * The request does not wait for the 500 ms delay, so a fast reply can find no placeholder yet.
     */
    fun postQuestion(question: String?) {
        // Skip it if no question is provided or the fragment is not attached
        if (question.isNullOrBlank() || !isAdded) {
            return
        }

        // Swap the Send Button for the loading indicator
        mSendBtn.setGoneIf(true)
        mLoadingProgressIv.apply {
            this.setVisibleIf(true)
            show()
        }

        // Add user question
        adapter?.let { adapter ->
            launch(Dispatchers.Main) {
                // Timestamps are seconds since the epoch, as in every message built here.
                adapter.addData(
                        ChatRobotMessage(
                                user_id = UserSession.currentUserId(),
                                content = question,
                                timestamp = System.currentTimeMillis() / 1000,
                                is_robot = false
                        )
                )

                layoutManager?.smoothScrollToPosition(mListRv, null, Int.MAX_VALUE)

                // The robot's loading placeholder is added half a second after the question; both
                // callbacks below allow for this gap.
                delay(500)

                adapter.addData(
                        ChatRobotMessage(
                                timestamp = System.currentTimeMillis() / 1000,
                                is_robot = true,
                                is_loading = true
                        )
                )

                layoutManager?.smoothScrollToPosition(mListRv, null, Int.MAX_VALUE)
            }
        }

        isLoading = true

        // Clear the Text Input
        mSendEt.setText("")

        // Either callback touches views only while the fragment is attached; a reply that arrives
        // after detaching changes nothing.
        launch {
            ChatRepository.requestChatResponse(question, tutor.language, { response ->
                // Reset the Send Button
                if (isAdded) {
                    isLoading = false

                    mSendBtn.setVisibleIf(true)
                    mLoadingProgressIv.apply {
                        this.setGoneIf(true)
                        hide()
                    }

                    // Whether the list was away from the bottom before the answer is shown
                    val canScrollDown = mListRv.canScrollVertically(1)

                    // Find the loading message
                    var loadingIndex = -1
                    // withIndex on a CopyOnWriteArrayList walks a snapshot, so a placeholder added
                    // during the loop is not seen.
                    for ((index, msg) in messages.withIndex()) {
                        if (msg.is_loading) {
                            loadingIndex = index
                            break
                        }
                    }

                    // Searches again instead of reusing loadingIndex, because the list can change
                    // during the delay. If no placeholder is found, nothing is replaced, but the
                    // scroll can still run.
                    val showAnswer = {
                        // Replace the loading message with the answer
                        val index = messages.indexOfFirst { msg -> msg.is_loading }
                        if (index >= 0) {
                            adapter?.setData(
                                    index,
                                    ChatRobotMessage(
                                            content = response.content,
                                            timestamp = System.currentTimeMillis() / 1000,
                                            is_robot = true
                                    )
                            )
                        }
                        // Follow the new message only if the list was at the bottom
                        if (!canScrollDown) {
                            layoutManager?.smoothScrollToPosition(mListRv, null, Int.MAX_VALUE)
                        }
                    }
                    // Example: after one earlier exchange the list holds indices 0 and 1, the new
                    // question is 2 and the placeholder is 3, so loadingIndex is 3 and the answer
                    // shows at once. If the reply beats the 500 ms delay, the search gives -1 and
                    // showAnswer runs after a further 500 ms.
                    if (loadingIndex > 0) {
                        showAnswer()
                    } else launch(Dispatchers.Main) {
                        // The loading message is added 500 ms after the question
                        delay(500)
                        showAnswer()
                    }
                }
            }) { errorMessage ->
                // Reset the Send Button
                if (isAdded) {
                    isLoading = false

                    mSendBtn.setVisibleIf(true)
                    mLoadingProgressIv.apply {
                        this.setGoneIf(true)
                        hide()
                    }

                    // Whether the list was away from the bottom before the error is shown
                    val canScrollDown = mListRv.canScrollVertically(1)

                    // Find the loading message
                    var loadingIndex = -1
                    for ((index, msg) in messages.withIndex()) {
                        if (msg.is_loading) {
                            loadingIndex = index
                            break
                        }
                    }

                    // Works like showAnswer, but the robot message carries errorMessage as its
                    // text, so errors appear in the chat as robot replies.
                    val showError = {
                        // Replace the loading message with the error
                        val index = messages.indexOfFirst { msg -> msg.is_loading }
                        if (index >= 0) {
                            adapter?.setData(
                                    index,
                                    ChatRobotMessage(
                                            content = errorMessage,
                                            timestamp = System.currentTimeMillis() / 1000,
                                            is_robot = true
                                    )
                            )
                        }
                        // Follow the new message only if the list was at the bottom
                        if (!canScrollDown) {
                            layoutManager?.smoothScrollToPosition(mListRv, null, Int.MAX_VALUE)
                        }
                    }
                    // The same timing rule as the answer path: a placeholder already in the list
                    // is replaced at once, otherwise after a 500 ms wait.
                    if (loadingIndex > 0) {
                        showError()
                    } else launch(Dispatchers.Main) {
                        // The loading message is added 500 ms after the question
                        delay(500)
                        showError()
                    }
                }
            }
        }
    }

    fun getFragmentTag() = tag

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
