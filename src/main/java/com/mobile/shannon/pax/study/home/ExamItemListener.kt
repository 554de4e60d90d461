/*
 * Handles taps and long presses on rows of an ExamAdapter shown in an ExamFragment. A tap opens
 * the exam list for that row's tag and title. A long press shows a three-option dialog and passes
 * the row and the chosen index back to the fragment's onExamOptionSelected.
 */
package com.mobile.shannon.pax.study.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.study.examination.ExamAdapter
import com.mobile.shannon.pax.study.examination.ExamNavigator

class ExamItemListener(
    private val fragment: ExamFragment,
    private val adapter: ExamAdapter
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Rows come from the constructor's adapter, not adapter2, and the language argument is always
     * "English".
     */
    override fun onItemClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ExamNavigator.startExamList(
            fragment.requireActivity(),
            adapter.data[position].tag,
            adapter.data[position].title,
            "English"
        )
    }

    override fun onItemLongClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val listInfo = adapter.data[position]
        // A missing row still reports the long press as handled, but no dialog is shown.
        if (listInfo == null) {
            return true
        }

        // Options: move to front, mark completed, remove
        DiscoverTagController.showListDialog(
            fragment.requireActivity(),
            listOf(
                fragment.getString(R.string.move_to_front),
                fragment.getString(R.string.mark_completed),
                fragment.getString(R.string.remove)
            ),
            listOf(
                R.drawable.ic_back_to_top_black,
                R.drawable.ic_check_circle1,
                R.drawable.ic_trash_black
            ),
            fragment.getString(R.string.please_select),
            onOptionSelectedAction = { selIndex: Int ->
                fragment.onExamOptionSelected(listInfo, selIndex)
            }
        )
        return true
    }
}
