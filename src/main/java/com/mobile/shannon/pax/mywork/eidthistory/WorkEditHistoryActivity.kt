package com.mobile.shannon.pax.mywork.eidthistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.ActivityWorkEditHistoryBinding
import com.mobile.shannon.pax.entity.event.BackFromWechatPayPageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached from the edit-history screen of a document; the document id comes from the "doc_id"
 * extra.
 */
class WorkEditHistoryActivity : PaxBaseActivity() {

    private val title = "文档编辑历史页"

    private var listAdapter: WorkEditHistoryListAdapter? = null

    private var isDataLoaded = false
    private val bindingLazy = lazy { ActivityWorkEditHistoryBinding.inflate(layoutInflater, null, false) }
    /**
     * -999 marks a missing id, including a missing intent; initView checks for exactly this value.
     */
    private val docIdLazy = lazy { intent?.getLongExtra("doc_id", -999L) ?: -999L }

    private val binding get() = bindingLazy.value

    companion object

    /**
     * Delivered on the main thread, so loadData can touch views directly; reloads the history
     * after returning from the pay page.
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
        // Set before the request and cleared only inside the fetch callback.
        binding.d.isRefreshing = true

        // 获取历史列表
        launch {
            WorkDocManager.fetchDocSummary(docIdLazy.value) { allLogs ->
                binding.d.isRefreshing = false
                // 填充列表: the first list makes the adapter.
                if (listAdapter == null) {
                    listAdapter = WorkEditHistoryListAdapter(R.layout.item_edit_history, allLogs.toMutableList())
                    binding.c.adapter = listAdapter
                } else {
                    listAdapter?.setNewData(allLogs)
                }
            }
        }
    }

    override fun initView() {
        // checkId
        if (docIdLazy.value == -999L) {
            SharedPrefsUtils.showToast(getString(R.string.data_error))
            // finish() does not end this method, so the listeners below are still set.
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
            loadData()
        }
    }
}
