package com.mobile.shannon.pax.user.feedback

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityFeedbackHistoryBinding
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import kotlinx.coroutines.launch

/**
 * The feedback the user sent (the settings' feedback history): one row a thread, a tap opens its
 * messages; pull to refresh asks again.
 */
class FeedBackHistoryActivity : PaxBaseActivity() {

    override val pageTitle = "反馈历史页"

    val binding by lazy { ActivityFeedbackHistoryBinding.inflate(layoutInflater) }

    var adapter: FeedBackHistoryAdapter? = null
    val emptyView = lazy { binding.root.findViewById<View>(R.id.mEmptyTv) }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mList.layoutManager = LinearLayoutManager(this)
        binding.mSwipeRefreshLayout.setOnRefreshListener(MultiCallbackListener(11, this))
    }

    /** The threads again (the pull to refresh). */
    override fun loadData() {
        launch { FeedbackHistoryRefresh(this@FeedBackHistoryActivity).refresh() }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }
}
