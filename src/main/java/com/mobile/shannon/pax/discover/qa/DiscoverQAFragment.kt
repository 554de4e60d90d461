package com.mobile.shannon.pax.discover.qa

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverSubFragment
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Discover tab's Q&A page: everyone's open questions (read marks of type question, newest
 * first within a page), under a header row with the user's avatar and the ask button, more as the
 * list scrolls. A question opens its detail, where its answers are read and written.
 */
class DiscoverQAFragment : DiscoverSubFragment() {

    var qaAdapter: QAListAdapter? = null

    override fun getFragmentTag() = tagName

    override fun initView() {
        qaAdapter = null
        super.initView()
    }

    override fun loadData() {
        launch { loadQuestions(this@DiscoverQAFragment) }
    }

    override fun refresh() {
        qaAdapter = null
        super.refresh()
    }

    /** A page of questions has come (aigc/CaseDispatcher's case 8); the first also brings the header row. */
    fun onQuestionsLoaded(response: com.mobile.shannon.pax.entity.read.QueryReadMarksResponse) {
        // The page counter advances on every response, including an empty one.
        page++
        val marks = ArrayList(response.marks.orEmpty().sortedWith(compareByDescending<ReadMark> { it.createTime }.thenByDescending { it.markId }))
        val contentList = view?.findViewById<RecyclerView>(R.id.mContentList) ?: return
        val adapter = qaAdapter
        if (adapter == null) {
            marks.add(0, ReadMark("header"))
            qaAdapter = QAListAdapter(ArrayList<com.mobile.shannon.pax.entity.read.QALike>(marks)).apply {
                setOnLoadMoreListener({ loadData() }, contentList)
                // Header rows are not clickable (camera2/interop/e's case 18).
                setOnItemClickListener { _, _, position ->
                    val mark = data[position] as ReadMark
                    if (mark.type != "header") ReadMarkDetailActivity.start(requireContext(), mark.markId)
                }
            }
            contentList.adapter = qaAdapter
        } else {
            adapter.data.addAll(marks)
            adapter.notifyDataSetChanged()
        }
        qaAdapter!!.apply {
            loadMoreComplete()
            if (response.marks.isNullOrEmpty()) loadMoreEnd(true)
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
    }

    /** A question asked or deleted elsewhere shows the list again from page 0. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        if (view != null) refresh()
    }
}
