/*
 * Binds each ExamInfo row to its title, content, update time and mistake count. The count is
 * colored pink while it is unset or still equals the number of mistake questions.
 */
package com.mobile.shannon.pax.study.examination.mistake

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamInfo

class MistakeExamAdapter(layoutRes: Int, examList: MutableList<ExamInfo>?) :
    BaseQuickAdapter<ExamInfo, BaseViewHolder>(layoutRes, examList) {

    override fun convert(helper: BaseViewHolder, item: ExamInfo?) {
        item ?: return

        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mContentTv, item.content)
        // updateTime is multiplied by 1000 before formatting, so it is read as seconds.
        helper.setText(R.id.mTimeTv, TimeUtils.millis2String(item.updateTime * 1000, "yyyy-MM-dd HH:mm"))

        val countView = helper.getView<TextView>(R.id.mCountTv)
        countView.setTextColor(
            if (item.mistakeCount < 0) {
                item.mistakeCount = item.mistake_questions?.size ?: -1
                ContextCompat.getColor(mContext, R.color.pitaya_pink)
            } else {
                // Pink only while the count matches the list size. For example, 3 questions with
                // mistakeCount set to 1 by an event get the mainTextColorLight color.
                if (item.mistake_questions != null && item.mistakeCount == item.mistake_questions!!.size) {
                    ContextCompat.getColor(mContext, R.color.pitaya_pink)
                } else {
                    d_2.h(mContext, R.attr.mainTextColorLight)
                }
            }
        )
        countView.text = if (item.mistakeCount < 0) "--" else item.mistakeCount.toString()
    }
}
