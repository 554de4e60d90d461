/*
 * Binds each cached exam to a card whose shape depends on showType: 0 gives a fixed-height grid
 * tile, any other value a wrap-content list row. Title and description go through highlightHtml,
 * while a type tag and a VIP icon come from the entity's exam info. Tapping the VIP icon or a row
 * opens the exam through ExamNavigator.
 */
package com.mobile.shannon.pax.study.examination

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mobile.shannon.pax.common.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.GridSpanHelper
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.util.ColorUtils.INSTANCE as TagColorHelper
import com.mobile.shannon.pax.util.DateTimeUtils.highlightHtml
import com.mobile.shannon.pax.widget.TextViewWithBorder
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ExamCacheListAdapter(layoutResId: Int, data: List<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * Set by the activity before notifyDataSetChanged; 0 means grid, other values list.
     */
    var showType = 0

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items must be ExamEntity; any other type throws here.
        val entity = item as ExamEntity

        val mainContainer = helper.getView<ViewGroup>(R.id.mMainContainer)
        val mRootView = helper.getView<CardView>(R.id.mRootView)
        val mContentContainer = helper.getView<LinearLayout>(R.id.mContentContainer)
        val sampleTitleTv = helper.getView<TextView>(R.id.mSampleTitleTv)
        val sampleContentTv = helper.getView<TextView>(R.id.mSampleContentTv)
        val typeTagTv = helper.getView<TextViewWithBorder>(R.id.mTypeTagTv)
        val vipIcon = helper.getView<ImageView>(R.id.mVipIv)

        // Both branches set elevation, size, paddings, background and line limit, so a recycled
        // row does not keep the other mode's look.
        if (showType == 0) {
            mRootView.cardElevation = SizeUtils.dp2px(2.0f).toFloat()
            val layoutParams = mRootView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is about 1.41 times the tile's inner width: on a 1080 px screen with 3 spans
            // and 30 dp equal to 90 px, (360 - 90) * 1.41 = 380.7, cut to 380.
            layoutParams.height = ((ScreenUtils.getScreenWidth() / GridSpanHelper.gridSpanCount() - SizeUtils.dp2px(30.0f)) * 1.41).toInt()
            mainContainer.setPadding(SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f))
            mRootView.layoutParams = layoutParams
            mContentContainer.setPadding(SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(17.0f))
            mContentContainer.background = mContext.resources.getDrawable(R.drawable.selector_common_btn_pressed)
            sampleContentTv.maxLines = 11
        } else {
            mainContainer.setPadding(0, 0, 0, 0)
            mRootView.cardElevation = 0f
            val layoutParams = mRootView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mRootView.layoutParams = layoutParams
            mContentContainer.setPadding(SizeUtils.dp2px(16.0f), SizeUtils.dp2px(12.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(14.0f))
            mContentContainer.background = ContextCompat.getDrawable(mContext, R.drawable.shape_common_layout_bg)
            sampleContentTv.maxLines = 3
        }

        // A null name or description is shown as empty text.
        sampleTitleTv.text = highlightHtml(mContext, entity.name() ?: "", 0, 60)
        sampleContentTv.text = highlightHtml(mContext, entity.desc() ?: "", 0, 60)

        // Both start hidden so a recycled row without exam info shows neither.
        typeTagTv.setGoneIf(true)
        vipIcon.isVisible = false
        entity.examInfo?.let {
            val showName = it.showName
            // The tag shows only for a non-blank name, and its border and text take the colour
            // picked for that name.
            if (!showName.isNullOrBlank()) {
                typeTagTv.setVisibleIf(true)
            } else {
                typeTagTv.setGoneIf(true)
            }
            typeTagTv.text = it.showName
            typeTagTv.borderColor = TagColorHelper.getTagColor(it.showName)
            typeTagTv.setTextColor(TagColorHelper.getTagColor(it.showName))
            // The VIP icon marks exams the user cannot open.
            vipIcon.isVisible = !it.canAccess()
        }

        // Tapping the VIP icon opens the exam, as a row tap does.
        vipIcon.setOnClickListener {
            startExam(entity)
        }
    }

    /**
     * Passes the adapter's context and the entity's exam info to ExamNavigator.
     */
    private fun startExam(entity: ExamEntity) {
        ExamNavigator.openExam(mContext, entity.exam_info())
    }

    companion object {
        /** An exam's row tapped opens it. */
        fun onExamClick(adapter: ExamCacheListAdapter, entity: ExamEntity) = adapter.startExam(entity)
    }
}
