package com.mobile.shannon.pax.user.feedback

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.feedbackDetailCoroutine
import com.mobile.shannon.pax.databinding.ActivityFeedbackDetailBinding
import com.mobile.shannon.pax.entity.user.FeedbackDetail
import kotlinx.coroutines.launch

/** One feedback thread (extras feedback_id, feedback_title): its messages, the user's and the support team's. */
class FeedBackDetailActivity : PaxBaseActivity() {

    override val pageTitle = "反馈详情页"

    // Renamed on the JVM: its getter would clash with getViewBinding.
    @get:JvmName("getDetailBinding")
    val viewBinding by lazy { ActivityFeedbackDetailBinding.inflate(layoutInflater) }

    var feedbackAdapter: FeedBackDetailAdapter? = null

    override fun getViewBinding() = viewBinding

    override fun initView() {
        viewBinding.backBtn.setOnClickListener { finish() }
        viewBinding.root.findViewById<TextView>(R.id.mTitleTv).text = intent.getStringExtra("feedback_title")
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        launch { loadMessages() }
    }

    /** The thread's id (extra feedback_id). */
    val feedbackId get() = intent.getIntExtra("feedback_id", 0)

    /** Asks for the thread's messages and shows them. */
    suspend fun loadMessages() {
        val detail = UserSession.handleApiCall(true) { feedbackDetailCoroutine(feedbackId) }
        if (detail is SuccessResult) showMessages(detail.data)
    }

    /** Shows the thread's messages (BookReadLambda's case 27, moved here). */
    fun showMessages(detail: FeedbackDetail) {
        val messages = detail.data
        feedbackAdapter?.run {
            data.clear()
            data.addAll(messages)
            notifyDataSetChanged()
        } ?: kotlin.run {
            // View type 0 is a user message and 1 an admin message; messages with any
            // other type have no layout registered.
            feedbackAdapter = FeedBackDetailAdapter(messages).apply {
                addItemType(0, R.layout.item_feedback_message_user)
                addItemType(1, R.layout.item_feedback_message_admin)
            }
            viewBinding.recyclerView.adapter = feedbackAdapter
        }
        // Non-null here, since the branch above either reused the existing adapter or
        // assigned a new one.
        feedbackAdapter!!.run {
            loadMoreComplete()
            // An empty page ends load-more; a non-empty one leaves it enabled for the
            // next page.
            if (messages.isEmpty()) {
                loadMoreEnd(true)
            }
        }
        // The newest message shows.
        viewBinding.recyclerView.scrollToPosition(messages.size - 1)    }

    companion object {
        const val COMPANION = 0
    }
}
