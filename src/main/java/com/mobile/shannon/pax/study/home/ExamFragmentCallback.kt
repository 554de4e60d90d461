package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The Exams sub-tab's results (in no file; written from its callers): the board (3, 5), the review
 * board (4), the exercise index (8) show the list again; the long-press menu's requests (2, 6, 7)
 * first close the loading dialog.
 */
class ExamFragmentCallback(private val fragment: ExamFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        if (action == 2 || action == 6 || action == 7) DialogHelper.dismissLoading()
        fragment.initView()
    }
}
