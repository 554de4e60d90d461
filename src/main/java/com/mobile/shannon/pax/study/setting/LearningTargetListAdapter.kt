/*
 * Binds a learning target row that shows progress. It can force the container's height and side
 * padding, and it shows the drag handle only when dragging is enabled. It then passes the row's
 * name, data, completion and progress-bar views, together with the target, to y_2.j.
 */
package com.mobile.shannon.pax.study.setting

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.widget.AnimateHorizontalProgressBar
import ui.extensions.setVisibleIf
import com.mobile.shannon.pax.study.setting.LearningTargetProgressRow as y_2

class LearningTargetListAdapter(layoutResId: Int, list: List<LearningTarget>?) : BaseItemDraggableAdapter<LearningTarget, BaseViewHolder>(layoutResId, list) {
    var horizontalPadding = 0
    var dragEnabled = false

    /**
     * Used only when above zero; the default 0 and the -1 some callers set leave the layout's
     * height unchanged.
     */
    var height = 0

    override fun convert(helper: BaseViewHolder, t: LearningTarget?) {
        // A null item binds nothing, so the recycled row keeps whatever content it showed before.
        t ?: return

        helper.getView<ViewGroup>(R.id.mContainer).apply {
            if (this@LearningTargetListAdapter.height > 0) {
                val layoutParams = layoutParams
                layoutParams.height = this@LearningTargetListAdapter.height
                this.layoutParams = layoutParams
            }
            if (horizontalPadding > 0) {
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
            }
        }

        val mHandleIv = helper.getView<View>(R.id.mHandleIv)
        mHandleIv.setVisibleIf(dragEnabled)

        y_2.j(
            helper.getView<TextView>(R.id.mNameTv0),
            helper.getView<TextView>(R.id.mNameTv1),
            helper.getView<TextView>(R.id.mDataTv0),
            helper.getView<TextView>(R.id.mDataTv1),
            helper.getView<ImageView>(R.id.mCompleteIv),
            helper.getView<AnimateHorizontalProgressBar>(R.id.mProgressBar),
            t
        )
    }
}
