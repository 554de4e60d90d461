/*
 * Binds each TranscriptSet to a grid cell. The padding alternates between even and odd positions,
 * and the cover takes the full column width with a height derived from the screen width and column
 * count. The title goes into the description text view.
 */
package com.mobile.shannon.pax.discover.transcript

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.entity.file.TranscriptSet
import ui.extensions.loadImage

class TranscriptSeasonListAdapter(layoutResId: Int, data: MutableList<TranscriptSet?>) :
    BaseQuickAdapter<TranscriptSet, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: TranscriptSet) {
        val contentContainer = helper.getView<ViewGroup>(R.id.mContentContainer)
        // Even positions get 10dp on the left and 5dp on the right, and odd ones the reverse. With
        // two columns, each outer edge gets 10dp and the two cells add up to 10dp between them.
        if (helper.layoutPosition % 2 == 0) {
            contentContainer.setPadding(SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f), SizeUtils.dp2px(5.0f), SizeUtils.dp2px(10.0f))
        } else {
            contentContainer.setPadding(SizeUtils.dp2px(5.0f), SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f))
        }

        // Cover fills the column; its height follows the column width
        val coverContainer = helper.getView<ViewGroup>(R.id.mCoverContainer)
        val lp = coverContainer.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ((ScreenUtils.getScreenWidth() / ScreenUtils.columnCount() - SizeUtils.dp2px(30.0f)) * 1.41).toInt()
        coverContainer.layoutParams = lp

        helper.setText(R.id.mDescriptionTv, item.title)

        helper.getView<ImageView>(R.id.mTranscriptCoverIv).loadImage(
            R.drawable.ic_transcript_cover, item.appImgUrl
        )
    }
}
