/*
 * Binds one indicator per question in a strip. The current question's image fills its cell and the
 * others shrink to a 12 dp square. The drawable comes from the item's type string. isShowAnswer
 * switches between an answering palette, which only tells unfinished apart from everything else,
 * and a results palette with right and error images.
 */
package com.mobile.shannon.pax.study.examination.readingcomprehension

import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.QuestionIndicatorInfo


class QuestionIndicatorAdapter(layoutResId: Int, dataSet: MutableList<QuestionIndicatorInfo>) : BaseQuickAdapter<QuestionIndicatorInfo, BaseViewHolder>(layoutResId, dataSet) {
    /**
     * This flag is read on every bind, so changing it only takes effect when rows are rebound.
     */
    var isShowAnswer: Boolean = false

    override fun convert(helper: BaseViewHolder, item: QuestionIndicatorInfo?) {
        if (item == null) {
            return
        }

        val mIv = helper.getView<ImageView>(R.id.mIndicatorIv)
        mIv.apply {
            //设置当前题目的指示
            if (item.isSelected) {
                val layoutParams = layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mIv.layoutParams = layoutParams
            } else {
                val layoutParams = layoutParams
                // Density turns 12 dp into pixels. For example, 12 × 2.0 gives 24 px on a
                // 2.0-density screen, and toInt truncates any fraction.
                layoutParams.width = (12 * resources.displayMetrics.density).toInt()
                layoutParams.height = (12 * resources.displayMetrics.density).toInt()
                mIv.layoutParams = layoutParams
            }

            if (!isShowAnswer) {
                // While answering, every type other than unfinished shows the normal image,
                // including right and error, so results stay hidden.
                when (item.type) {
                    "QUESTION_INDICATOR_UNFINISHED" -> {
                        setImageResource(R.drawable.bg_exam_indicator_unfinished)
                    }
                    else -> {
                        setImageResource(R.drawable.bg_exam_indicator_normal)
                    }
                }
            } else {
                //展示结果
                when (item.type) {
                    "QUESTION_INDICATOR_UNFINISHED" -> {
                        setImageResource(R.drawable.bg_exam_indicator_unfinished)
                    }
                    "QUESTION_INDICATOR_RIGHT" -> {
                        setImageResource(R.drawable.bg_exam_indicator_correct)
                    }
                    "QUESTION_INDICATOR_ERROR" -> {
                        setImageResource(R.drawable.bg_exam_indicator_error)
                    }
                }
            }
        }
    }
}
