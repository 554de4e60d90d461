package com.mobile.shannon.pax.discover.qa

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A page of My Q&A: the user's questions ("my_question", read marks of type question) or answers
 * ("my_answer", the user's replies), pageSize a page, more as the list scrolls; a new question
 * (ReadMarkListUpdateEvent) reloads it from page 0.
 */
class QAFragment : PaxBaseFragment() {

    var qaType = "my_question"
    val listType: String get() = qaType
    var page = 0
    val pageSize = 20

    /** The shown rows: a question's text or an answer's, under what it is about. */
    val qaAdapter = object : BaseQuickAdapter<Pair<String?, String?>, BaseViewHolder>(R.layout.item_discover_feed, null) {
        override fun convert(helper: BaseViewHolder, item: Pair<String?, String?>) {
            helper.getView<TextView>(R.id.mTypeTv).text = item.first
            helper.getView<TextView>(R.id.mTitleTv).text = item.second
        }
    }

    override fun getLayoutId() = R.layout.fragment_discover_multi_type

    override fun initData() {
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = qaAdapter
            qaAdapter.setOnLoadMoreListener({ loadData() }, this)
        }
        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener { refresh() }
        loadData()
    }

    fun loadData() {
        launch(block = QAListLoadCoroutine(this))
    }

    override fun refresh() {
        page = 0
        qaAdapter.setNewData(null)
        loadData()
    }

    /** A page of the user's questions or answers has come; an empty page ends the list. */
    fun onPageLoaded(rows: List<Pair<String?, String?>>) {
        page++
        qaAdapter.data.addAll(rows)
        qaAdapter.notifyDataSetChanged()
        qaAdapter.loadMoreComplete()
        if (rows.isEmpty()) qaAdapter.loadMoreEnd(true)
        view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
    }

    fun onQuestionsLoaded(marks: List<ReadMark>) = onPageLoaded(marks.map { it.title to it.markContent })

    fun onAnswersLoaded(replies: List<ReadMarkReply>) = onPageLoaded(replies.map { it.username to it.content })

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        if (view != null) refresh()
    }
}
