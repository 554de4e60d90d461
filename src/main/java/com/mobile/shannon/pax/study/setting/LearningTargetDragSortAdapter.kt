/*
 * Binds one learning target row for the goal-setting lists. Each row shows a sentence built from
 * the target's text template, an icon picked for the current dark-mode state, an optional drag
 * handle and an add or remove button. The owning screen sets the public fields before rows bind,
 * and each button tap passes the row's item to onChangedListener.
 */
package com.mobile.shannon.pax.study.setting

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.util.DateTimeUtils.highlightKeywords
import ui.extensions.loadImage
import ui.extensions.setVisibleIf

class LearningTargetDragSortAdapter(list: List<LearningTarget>?) : BaseItemDraggableAdapter<LearningTarget, BaseViewHolder>(R.layout.item_study_goal_drag_sort, list) {
    /**
     * Applied to the container's left and right only when above zero, so the default of -1 keeps
     * the layout's own padding.
     */
    var horizontalPadding = -1
    /**
     * Only "add" selects the plus icon; any other value shows the minus icon.
     */
    var actionType = "remove"
    var dragEnabled = true

    var onChangedListener: ((LearningTarget) -> Unit)? = null

    /** Gets the target whose row is tapped. */
    var onItemClick: ((LearningTarget) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: LearningTarget) {
        val mTv = helper.getView<TextView>(R.id.mTv)
        helper.itemView.tag = item
        if (horizontalPadding > 0) {
            helper.getView<ViewGroup>(R.id.mContainer).setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }

        val setting_text_template = item.setting_text_template
        // Every "#" is replaced by the target, so template "Read # pages" with target 10 gives
        // "Read 10 pages"; a null template leaves the text null.
        mTv.text = setting_text_template?.replace("#", "${item.target}")
        highlightKeywords(mTv, arrayOf("${item.target}"), false, false, listOf("underline"))

        helper.getView<View>(R.id.mHandleIv).setVisibleIf(dragEnabled)

        helper.getView<ImageView>(R.id.mIconIv).loadImage(
            null,
            if (DeviceUtils.isDarkMode()) item.icon_white else item.icon_black
        )

        helper.getView<ImageView>(R.id.mActionBtn).run {
            setImageResource(if (actionType == "add") {
                R.drawable.ic_plus_circle_green_filled
            } else {
                R.drawable.ic_minus_circle_red_filled
            })
            setOnClickListener {
                onChangedListener?.invoke(item)
            }
        }
    }
}
