package com.mobile.shannon.pax.study.examination.readingcomprehension

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R

/** The reading paper's buttons (not in the sources; written from its caller): 1 submits the answers, 2 closes the screen. */
class ReadingComprehensionClickListener(private val activity: ReadingComprehensionActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                activity.mQuestionPagerAdapter?.submit()
                SharedPrefsUtils.showToast(activity.getString(R.string.submit_success))
            }
            else -> activity.finish()
        }
    }
}
