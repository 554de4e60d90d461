package com.mobile.shannon.pax.study.examination.mistake

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/**
 * The mistake notebook's taps: 0 back, 1 search (also the search field's editor action) for the
 * exams whose titles hold the typed words, 2 clear the search.
 */
class ActionClickListener(private val activity: MistakeExamListActivity, private val kind: Int) :
    View.OnClickListener, TextView.OnEditorActionListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                activity.examId = activity.binding.searchEt.text.toString().trim().ifBlank { null }
                activity.loadData()
            }
            else -> {
                activity.binding.searchEt.setText("")
                activity.examId = null
                activity.loadData()
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        onClick(v)
        return true
    }
}
