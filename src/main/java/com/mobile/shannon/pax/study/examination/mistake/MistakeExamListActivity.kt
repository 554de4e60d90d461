/*
 * Shows the exams that have mistakes, loading them through refreshMistakeExams for the optional
 * examId. Both pull-to-refresh and loadData start the same asynchronous fetch. A
 * MistakeChangeEvent, posted after mistakes are saved, updates the matching row's count in place
 * without a reload.
 */
package com.mobile.shannon.pax.study.examination.mistake

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityMistakeNotebookBinding
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MistakeExamListActivity : PaxBaseActivity() {
    companion object {
        const val MODE_DEFAULT = 0
    }

    override val pageTitle = "错题本页"

    val binding by lazy { ActivityMistakeNotebookBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /** Shown while no exam has mistakes left. */
    val emptyView: Lazy<View> = lazy { layoutInflater.inflate(R.layout.layout_study_target_empty, null) }

    var adapter: MistakeExamAdapter? = null

    /**
     * Runs on the main thread. It finds the first exam whose id() equals event.id, sets its count
     * to the size of the event's list, and redraws all rows. If the adapter is null or no exam
     * matches, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMistakeChangeEvent(event: MistakeChangeEvent) {
        adapter?.apply {
            data.firstOrNull { it.id() == event.id }?.let {
                it.mistakeCount = event.mistakes.size
                notifyDataSetChanged()
            }
        }
    }

    override fun loadData() {
        // The spinner is turned on before the fetch starts, because the fetch finishes later in a
        // coroutine.
        binding.refreshLayout.isRefreshing = true
        launch {
            refreshMistakeExams()
        }
    }

    override fun initView() {
        // The search button and the keyboard's editor action share code 1, so both trigger the
        // same search action.
        binding.backBtn.setOnClickListener(ActionClickListener(this, 0))
        binding.searchBtn.setOnClickListener(ActionClickListener(this, 1))
        binding.clearBtn.setOnClickListener(ActionClickListener(this, 2))
        binding.searchEt.setOnEditorActionListener(ActionClickListener(this, 1))

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MistakeExamListActivity)
            val divider = DividerItemDecoration(this@MistakeExamListActivity, DividerItemDecoration.VERTICAL)
            AppCompatResources.getDrawable(context, R.drawable.shape_divider_light_gray)?.let {
                divider.setDrawable(it)
            }
            addItemDecoration(divider)
        }

        // Pull-to-refresh reuses loadData, so it shows the spinner and fetches again.
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    /**
     * Passed unchanged to fetchExamMistakeList and may stay null.
     */
    var examId: String? = null
}
