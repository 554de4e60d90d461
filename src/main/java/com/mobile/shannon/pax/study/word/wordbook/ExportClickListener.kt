package com.mobile.shannon.pax.study.word.wordbook

import android.view.View
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * Type 0: back. Type 1: export, for members only (others get the membership upgrade): the pages
 * are shown and saved one after another from the first.
 */
class ExportClickListener(private val activity: WordListExportActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.finish()
            else -> if (!UserSession.isVip) {
                PaxApplication.sApplication.openMembershipUpgrade(activity, "word_book_export", null)
            } else {
                DialogHelper.showLoading(activity)
                activity.pageIndex = WordListExportActivity.INITIAL_INDEX
                activity.showPage()
            }
        }
    }
}
