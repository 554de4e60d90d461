/*
 * Binds each exam type entity into an item_exam row: an 80dp cover, a title, a description, an
 * optional count label, and three click targets (cover, row container and more button). Each
 * target's listener receives the holder or the adapter plus the entity.
 */
package com.mobile.shannon.pax.study.examination

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lib.pax.module.app.manager.AnimationConfig
import com.app.core.common.image.ImageLoader
import core.utils.android.metrics.DensityUtils
import core.pax.app.module.study.exam.ExamImageClickListener
import core.pax.app.module.study.exam.ExamItemClickListener
import core.pax.app.module.study.exam.ExamDetailClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

class ExamAdapter(dataSet: List<ExamTypeEntity>) :
    BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(R.layout.item_exam, dataSet) {

    init {
        if (!AnimationConfig.isAnimationDisabled()) {
            this.openLoadAnimation(4)
            this.isFirstOnly(true)
        }
    }

    override fun convert(helper: BaseViewHolder, info: ExamTypeEntity) {
        val exam = info
        val examCover = helper.getView<ImageView>(R.id.mExamCover)
        ImageLoader.loadImage(
            mContext,
            DensityUtils.dpToPx(80.0f),
            exam.cover,
            examCover,
            null
        )
        examCover.setOnClickListener(ExamImageClickListener(helper))
        val title = helper.getView<TextView>(R.id.mTitleTv)
        title.text = exam.title
        helper.getView<TextView>(R.id.mDescriptionTv).text = exam.description

        // The label is shown only for a positive count. A count of 3 reads "3 " followed by the
        // reading_new string, while 0 or less hides the label. Visibility is set in both branches,
        // so a recycled row never keeps a stale state.
        helper.getView<TextView>(R.id.mCountTv).apply { if (exam.count > 0) {
            visibility = View.VISIBLE
            text = "${exam.count} ${PaxApplication.appContext().getString(R.string.reading_new)}"
        } else {
            visibility = View.GONE
        } }

        helper.getView<View>(R.id.mExamContainer).setOnClickListener(ExamItemClickListener(this ,exam))
        helper.getView<View>(R.id.mMoreBtn).setOnClickListener(ExamDetailClickListener(this, exam))
    }

    /**
     * Reading examType before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var examType: String
}
