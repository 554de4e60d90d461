/*
 * Shows today's daily tasks and the Pitaya power earned from those completed, loading them in
 * loadTasks. The adapter starts empty and is filled only when the daily-task request succeeds.
 */
package com.mobile.shannon.pax.user.dailytask

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import kotlinx.android.synthetic.main.activity_daily_task.*
import kotlinx.coroutines.launch

/** Today's tasks (GET daily_task, again on a pull): each with its Pitaya power and whether it is done; the power earned heads the list. */
class DailyTaskActivity : PaxBaseActivity() {

    override val pageTitle = "每日任务页"

    private val adapter = DailyTaskListAdapter(arrayListOf())

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_daily_task, null) }

    override fun initView() {
        mBackBtn.setOnClickListener { finish() }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mSwipeRefreshLayout.setOnRefreshListener(MultiCallbackListener(8, this))
    }

    override fun loadData() {
        launch { loadTasks() }
    }

    suspend fun loadTasks() {
        val result = UserSession.handleApiCall(true) { UserSession.api.getDailyTasks() }
        // The refresh spinner stops whether or not the request succeeded, so a failed pull does
        // not leave it spinning.
        mSwipeRefreshLayout.isRefreshing = false
        if (result is SuccessResult) {
            // setNewData replaces the rows, so a reload does not append duplicates.
            adapter.setNewData(result.data.toMutableList())
            // Only completed tasks count: with tasks worth 5, 10 and 20 and the first two done,
            // the total shown is 15.
            mPowerTv.text = getString(R.string.pitaya_power_today, result.data.filter { it.completed }.sumOf { it.points })
        }
    }
}
