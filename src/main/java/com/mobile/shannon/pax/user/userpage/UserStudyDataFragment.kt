/*
 * Shows a user's study time for the current year. initView sets the year's span and launches
 * loadStudyData, which hands its answer to showStatistics to draw the total and one row per month.
 */
package com.mobile.shannon.pax.user.userpage

import android.widget.LinearLayout
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.StudyStatistics
import com.mobile.shannon.pax.util.DateTimeUtils
import kotlinx.coroutines.launch

/** How long user "uid" studied this year: the sum, and the minutes of each month. */
class UserStudyDataFragment : PaxBaseFragment() {

    val userId: Long get() = requireArguments().getLong("uid")

    /** The span asked for, UTC seconds. */
    var timeRange: Pair<Long, Long>? = null

    override fun getLayoutId() = R.layout.fragment_user_study_data

    override fun initData() {
    }

    override fun initView() {
        timeRange = DateTimeUtils.getTimeRange(0, "year")
        launch { loadStudyData(this@UserStudyDataFragment) }
    }

    fun showStatistics(statistics: StudyStatistics) {
        // The answer can arrive after the fragment's view is gone, and then nothing is drawn.
        val view = view ?: return
        view.findViewById<TextView>(R.id.mTotalTv).text = getString(R.string.study_minutes_total, statistics.total_minutes)
        val months = view.findViewById<LinearLayout>(R.id.mMonthsLl)
        // Clears the rows of an earlier answer so that a repeated call does not add them twice.
        months.removeAllViews()
        statistics.data.forEach {
            months.addView(TextView(requireContext()).apply {
                text = getString(R.string.study_minutes_of, it.time, it.study_minutes)
                // The padding is in pixels.
                setPadding(0, 8, 0, 8)
            })
        }
    }
}
