package com.mobile.shannon.pax.study.examination

import android.widget.ImageView
import core.pax.app.common.image.ImageLoader
import core.utils.android.metrics.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

/**
 * Selection rows. Unlike ExamAdapter, there is no load animation and the count is always shown, so
 * count 0 reads "0 " plus reading_new.
 */
class ExamTypeListAdapter(dataSet: List<ExamTypeEntity>):
    BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(R.layout.item_exam_type_select, dataSet) {

    override fun convert(helper: BaseViewHolder, item: ExamTypeEntity?) {
        val exam = item
        // A null item leaves the recycled row as it was.
        if(exam != null) {
            val examCover = helper.getView<ImageView>(2131231262)
            helper.setText(2131231903, exam.title)
            helper.setText(2131231291, exam.description)
            helper.setText(2131231254, "${exam.count} ${PaxApplication.appContext().getString(R.string.reading_new)}")
            // Covers here are requested at 60dp, smaller than ExamAdapter's 80dp.
            ImageLoader.loadImage(
                mContext,
                DensityUtils.dpToPx(60.0f),
                exam.cover,
                examCover,
                null
            )
        }
    }
}
