package com.mobile.shannon.pax.read

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.study.word.wordrecite.WordReviewModeAdapter
import kotlin.jvm.internal.Ref

/**
 * Type 1: a tap on a recite mode of the review-mode chooser selects it (the Ref the start button
 * reads, and the row highlight). A members' mode tapped by a user who is not a member opens the
 * membership upgrade instead.
 */
class ReviewModeClickListener(
    private val adapter: WordReviewModeAdapter,
    private val selectedMode: Ref.ObjectRef<String>,
    private val type: Int
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter.data[position]
        if (item.isVip && !UserSession.isVip) {
            PaxApplication.sApplication.openMembershipUpgrade(view!!.context, "word_review_mode", null)
            return
        }
        selectedMode.element = item.name
        adapter.reviewMode = item.name
        adapter.notifyDataSetChanged()
    }
}
