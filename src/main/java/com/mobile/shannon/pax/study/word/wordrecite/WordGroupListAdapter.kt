/*
 * Shows a word book's words split into groups, one numbered circle per group, and tracks which
 * group is selected. Setting selectedPosition saves the choice through WordReciteDialogs under
 * wordBookType and redraws both the old and the new row. Each bind styles the circle for dark or
 * light mode and then starts two background jobs. In one, GroupProgressUpdater fills the ring; in
 * the other, WordReciteDialogs decides whether the completed mark shows.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.widget.CircularProgressView
import ui.extensions.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordGroupListAdapter(layoutResId: Int, data: MutableList<List<String>>) :
    BaseQuickAdapter<List<String>, BaseViewHolder>(layoutResId, data) {

    /**
     * This is the key the selection is saved under, so set it before selectedPosition changes;
     * otherwise the default 0 is used.
     */
    var wordBookType: Int = 0

    var highlightColor = 0

    var selectedPosition: Int = 0
        set(position) {
        val oldPosition = field
        // Reassigning the same position neither saves nor redraws. Moving from 2 to 5 saves 5 and
        // rebinds rows 2 and 5.
        if (oldPosition == position) {
            return
        }
        field = position
        WordReciteDialogs.saveReciteGroupIndex(wordBookType, position)
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun convert(helper: BaseViewHolder, item: List<String>?) {
        // An empty or null group returns before any view is touched, so a recycled row keeps what
        // it showed before.
        if (item.isNullOrEmpty()) {
            return
        }
        val numView = helper.getView<TextView>(R.id.mGroupNumTv)
        val recentView = helper.getView<TextView>(R.id.mRecentTv)
        val progressView = helper.getView<CircularProgressView>(R.id.mCircleProgressView)
        val roundBgView = helper.getView<ImageView>(R.id.mRoundBgIv)
        val completedView = helper.getView<ImageView>(R.id.mCompletedIv)

        // The completed mark is tinted black only in dark mode with a white highlight color, so it
        // stays visible against white; otherwise it is white.
        if (DeviceUtils.isDarkMode() && highlightColor == Color.WHITE) {
            completedView.setColorFilter(Color.BLACK)
        } else {
            completedView.setColorFilter(Color.WHITE)
        }

        val position = helper.layoutPosition
        val isSelected = (position == selectedPosition)

        roundBgView.setColorFilter(Color.parseColor(if (DeviceUtils.isDarkMode()) "#2c3032" else "#eeeeee"))

        numView.setTextColor(Color.parseColor(if (DeviceUtils.isDarkMode()) "#7E868A" else "#B8C1C7"))
        numView.textSize = if (isSelected) 18f else 24f
        // Groups are numbered from 1 for display, while selectedPosition stays 0-based.
        numView.text = (position + 1).toString()

        recentView.setVisibleIf(position == selectedPosition)
        recentView.setTextColor(highlightColor)
        // Completion is looked up on the IO dispatcher for every bind. The mark keeps its previous
        // visibility until the lookup returns.
        // The ring: the group's mastered share.
        d_2.i(mContext).launch(Dispatchers.IO) {
            GroupProgressUpdater(item, roundBgView, progressView, numView, this@WordGroupListAdapter, completedView)()
        }
        d_2.i(mContext).launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                if (WordReciteDialogs.isGroupCompletedOutside(item)) 1 else 0
            }.let {
                completedView.isVisible = if (it == 1) true else false
            }
        }
    }

}
