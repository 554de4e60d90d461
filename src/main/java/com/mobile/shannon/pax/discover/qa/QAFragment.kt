package com.mobile.shannon.pax.discover.qa

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A page of My Q&A: the user's questions ("my_question", read marks of type question) or answers
 * ("my_answer", the user's replies), pageSize a page, more as the list scrolls; a new question
 * (ReadMarkListUpdateEvent) reloads it from page 0; a row pressed long can be deleted.
 */
class QAFragment : PaxBaseFragment() {

    var qaType = "my_question"
    val listType: String get() = qaType
    var page = 0
    val pageSize = 20

    /** The shown rows: a question or an answer, a long press offers to delete it. */
    val qaAdapter = QAListAdapter(ArrayList())

    override fun getLayoutId() = R.layout.fragment_discover_multi_type

    override fun initData() {
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = qaAdapter
            qaAdapter.setOnLoadMoreListener({ loadData() }, this)
            qaAdapter.setOnItemLongClickListener { _, _, position ->
                // camera2/interop/e's last case: the single delete entry acts on the pressed position.
                val fragment = this@QAFragment
                val titles = arrayListOf(fragment.getString(R.string.delete))
                DiscoverTagController.showTypeChoose(requireContext(), titles, null, onItemSelected = QAActionCallback(fragment, qaAdapter, position, 0))
                true
            }
        }
        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener { refresh() }
        loadData()
    }

    fun loadData() {
        launch(block = QAListLoadCoroutine(this))
    }

    fun reloadData() = refresh()

    override fun refresh() {
        page = 0
        qaAdapter.setNewData(null)
        loadData()
    }

    /** A page of the user's questions or answers has come; an empty page ends the list. */
    fun onPageLoaded(rows: List<QALike>) {
        page++
        qaAdapter.data.addAll(rows)
        qaAdapter.notifyDataSetChanged()
        qaAdapter.loadMoreComplete()
        if (rows.isEmpty()) qaAdapter.loadMoreEnd(true)
        view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
    }

    fun onQuestionsLoaded(marks: List<ReadMark>) = onPageLoaded(marks)

    fun onAnswersLoaded(replies: List<ReadMarkReply>) = onPageLoaded(replies)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        // A delete reloads through its own callback.
        if (view != null && event.type == "create") refresh()
    }
}
