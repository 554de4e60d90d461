/*
 * Shows a document's saved versions, fetched through WorkDocManager for the doc_id extra. initView
 * checks the id and wires the back and refresh listeners. loadData starts the fetch in a coroutine
 * and hands the result to onHistories, which builds the adapter on first use and refills it
 * afterwards. The header view and the empty-state view are created once through lazies and reused
 * on every reload. The refresh listener and the EventBus subscriber both re-enter loadData.
 */
package com.mobile.shannon.pax.mywork.eidthistory

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.ActivityWorkEditHistoryBinding
import com.mobile.shannon.pax.discover.transcript.MultiTypeClickListener
import com.mobile.shannon.pax.entity.doc.PaxDocEditHistory
import com.mobile.shannon.pax.entity.event.BackFromWechatPayPageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import widget.CustomLoadMoreView as PaxLoadMoreView

class WorkEditHistoryActivity : PaxBaseActivity() {

    private val title = "文档编辑历史页"

    private var listAdapter: WorkEditHistoryListAdapter? = null

    private var isDataLoaded = false

    /** Set once the writing page has saved from here (PaxCallback's case 26). */
    var mHasUpdated = false
    private val bindingLazy = lazy { ActivityWorkEditHistoryBinding.inflate(layoutInflater, null, false) }
    /**
     * Falls back to -999 when the intent is null or carries no doc_id, and initView compares
     * against exactly that value.
     */
    private val docIdLazy = lazy { intent?.getLongExtra("doc_id", -999L) ?: -999L }

    private val binding get() = bindingLazy.value

    /**
     * The JVM name keeps this public accessor apart from the getter generated for the private
     * binding property.
     */
    @JvmName("getHistoryBinding")
    fun getBinding() = bindingLazy.value

    /** The list's header above the versions. */
    val pageSizeLazy = lazy { View.inflate(this, R.layout.item_edit_history_header, null) }

    /** Shown while the document has no version. */
    val refreshLazy = lazy { findViewById<View>(R.id.mRefreshTv) }

    companion object

    /**
     * Reloads the version list on the main thread each time a BackFromWechatPayPageEvent reaches
     * this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBackFromWechatPayPageEventEvent(event: BackFromWechatPayPageEvent) {
        loadData()
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override val pageTitle: String
        get() = title

    override fun loadData() {
        // binding.d's isRefreshing is set before the request and cleared in the callback, which
        // then passes a mutable copy of the logs to onHistories.
        binding.d.isRefreshing = true

        // 获取历史列表
        launch {
            WorkDocManager.fetchDocSummary(docIdLazy.value) { allLogs ->
                binding.d.isRefreshing = false
                // 填充列表
                onHistories(allLogs.toMutableList())
            }
        }
    }

    /**
     * The versions arrived (aigc/CaseDispatcher's case 20, moved here): the list shows them under
     * its header, with a footer to unlock more when some are locked, and a tap previews one.
     */
    fun onHistories(list: MutableList<PaxDocEditHistory>) {
        val workEditHistoryActivity = this
        workEditHistoryActivity.getBinding().mSwipeRefreshLayout.isRefreshing = false
        val workEditHistoryListAdapter = workEditHistoryActivity.listAdapter
        // The first call creates the adapter with the list and attaches it. Later calls reuse it,
        // so header and footer are dropped before setNewData and the header is added back below,
        // leaving one header and at most one footer.
        if (workEditHistoryListAdapter == null) {
            val workEditHistoryListAdapter2 =
                WorkEditHistoryListAdapter(R.layout.item_edit_history, list)
            workEditHistoryListAdapter2.setLoadMoreView(PaxLoadMoreView(1))
            // The adapter's own empty view is off, and mRefreshTv, toggled at the end, covers the
            // empty case instead.
            workEditHistoryListAdapter2.isUseEmpty(false)
            workEditHistoryActivity.listAdapter = workEditHistoryListAdapter2
            workEditHistoryActivity.getBinding().mContentList.adapter = workEditHistoryActivity.listAdapter
        } else {
            workEditHistoryListAdapter.removeAllHeaderView()
            workEditHistoryListAdapter.removeAllFooterView()
            workEditHistoryListAdapter.setNewData(list)
        }
        workEditHistoryActivity.listAdapter!!.run {
            loadMoreComplete()
            // An empty list ends load-more at once, right after loadMoreComplete clears any
            // pending load.
            if (list.isEmpty()) loadMoreEnd(true)
            addHeaderView(workEditHistoryActivity.pageSizeLazy.value as View)
            // The footer is added only when some version is disabled. For example, three versions
            // with one disabled add it, and all enabled add none.
            if (list.any { !it.enable }) {
                val footerView =
                    View.inflate(workEditHistoryActivity, R.layout.item_edit_history_footer, null)
                footerView.findViewById<View>(R.id.mLearnMoreBtn)
                    .setOnClickListener(EditHistoryClickListener(workEditHistoryActivity, 1))
                addFooterView(footerView)
            }
            // A new listener with code 11 replaces the previous one on every reload.
            setOnItemClickListener(MultiTypeClickListener(11, this, workEditHistoryActivity))
            val refreshLazy = workEditHistoryActivity.refreshLazy
            if (data.size == 0) {
                (refreshLazy.value as View).setVisibility(View.VISIBLE)
            } else {
                (refreshLazy.value as View).setVisibility(View.GONE)
            }
        }
    }

    override fun initView() {
        // checkId
        if (docIdLazy.value == -999L) {
            SharedPrefsUtils.showToast(getString(R.string.data_error))
            finish()
        }

        // 返回
        binding.b.setOnClickListener { finish() }

        // 基础recyclerView
        binding.c.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WorkEditHistoryActivity)
        }

        // 刷新
        binding.d.setOnRefreshListener {
            // Each refresh re-runs the whole fetch, and onHistories replaces the data rather than
            // appending to it.
            loadData()
        }
    }
}
