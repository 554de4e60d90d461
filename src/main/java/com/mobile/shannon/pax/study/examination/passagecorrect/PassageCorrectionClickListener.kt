package com.mobile.shannon.pax.study.examination.passagecorrect

import android.view.View
import app.ext.android.view.gone
import app.ext.android.view.visible

/**
 * The passage correction's buttons by action: 1 closes the screen, 2 shows the answers on every
 * row, 3 clears the user's corrections and goes back to editing.
 */
class PassageCorrectionClickListener(private val activity: PassageCorrectionActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = activity.adapter
        when (action) {
            1 -> activity.finish()
            2 -> {
                activity.examBinding.mSubmitBtn.gone()
                adapter?.showAnswer = true
                adapter?.notifyDataSetChanged()
            }
            3 -> {
                adapter?.data?.forEach { it.userCorrection = null }
                adapter?.showAnswer = false
                adapter?.notifyDataSetChanged()
                activity.examBinding.mSubmitBtn.visible()
            }
        }
    }
}
