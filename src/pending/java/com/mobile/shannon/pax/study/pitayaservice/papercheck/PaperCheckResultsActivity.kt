/*
 * Shows the user's paper-check results in a swipe-to-refresh list. initData requests the tasks,
 * and ResultsHandler receives the response. The handler creates the adapter on the first response
 * and fills the list. The empty-state view is built from this activity's strings and shown when no
 * results come back.
 */
package com.mobile.shannon.pax.study.pitayaservice.papercheck

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.repository.ExpertReviewRepository
import kotlinx.android.synthetic.main.activity_paper_check_results.*
import kotlinx.coroutines.launch

class PaperCheckResultsActivity : PaxBaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Stays null until ResultsHandler handles the first response. Later responses reuse this same
     * instance.
     */
    var adapter: PaperCheckResultListAdapter? = null
    /**
     * Lazy initialization inflates the placeholder only once. The same view is kept as the
     * adapter's empty view, and ResultsHandler toggles its visibility on each response.
     */
    val emptyView by lazy {
        View.inflate(this, R.layout.layout_placeholder_empty_view, null).apply {
            findViewById<TextView>(R.id.mTitle).text = getString(R.string.paper_check_task_result_empty)
            findViewById<TextView>(R.id.mPlaceholderContent).text = getString(R.string.paper_check_task_result_hint)
        }
    }

    override fun initData() {
        // The request runs in the activity's coroutine scope, and the response goes to
        // ResultsHandler.
        launch {
            ExpertReviewRepository.getPaperCheckTasks(ResultsHandler(this@PaperCheckResultsActivity))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_check_results
    }

    override fun initView() {
        mBackBtn.setOnClickListener(BackClickListenerResults(this))

        mContentList.setHasFixedSize(true)
        mContentList.layoutManager = LinearLayoutManager(this)

        mSwipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
    }
}
