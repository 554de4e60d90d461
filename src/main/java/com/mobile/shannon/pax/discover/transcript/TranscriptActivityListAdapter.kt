/*
 * Binds a TranscriptSet to one row whose shape depends on listMode. Any non-zero value gives a
 * horizontal list row with a small fixed cover, the English title, and a visible description and
 * divider. Zero gives a vertical grid cell whose cover fills the column and which shows only the
 * main title. The hosting activity sets listMode and calls notifyDataSetChanged when the view type
 * changes, so visible rows rebind in the new shape. The description text is filled in both modes,
 * even when it is hidden.
 */
package com.mobile.shannon.pax.discover.transcript

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.entity.file.TranscriptSet
import com.mobile.shannon.pax.util.DateTimeUtils.highlightHtml
import ui.extensions.loadImage

class TranscriptActivityListAdapter(layoutResId: Int, dataSet: MutableList<TranscriptSet?>) :
	BaseQuickAdapter<TranscriptSet, BaseViewHolder>(layoutResId, dataSet) {

	/**
	 * 0 means grid and any other value means list; it is read on every bind, so a change shows
	 * only once rows are rebound.
	 */
	var listMode = 0

	override fun convert(helper: BaseViewHolder, item: TranscriptSet) {
		val contentContainer = helper.getView<LinearLayout>(R.id.mContentContainer)
		val coverContainer = helper.getView<ViewGroup>(R.id.mCoverContainer)
		val divider = helper.getView<View>(R.id.mItemDivider)
		val titleContainer = helper.getView<ViewGroup>(R.id.mTitleContainer)
		val descriptionTv = helper.getView<TextView>(R.id.mDescriptionTv)
		val cover = helper.getView<ImageView>(R.id.mTranscriptCoverIv)

		cover.layout(0, 0, 0, 0)
		cover.requestLayout() // 确保正确的请求 layout

		if (listMode != 0) {
			contentContainer.orientation = LinearLayout.HORIZONTAL
			contentContainer.setPadding(SizeUtils.dp2px(5.0f), 0, SizeUtils.dp2px(5.0f), 0)
			// Each branch sets every size, padding and visibility it touches, because a recycled
			// view may last have been bound in the other mode.
			coverContainer.layoutParams = coverContainer.layoutParams.apply {
				height = SizeUtils.dp2px(70.0f)
				width = SizeUtils.dp2px(50.0f)
			}

			coverContainer.setPadding(0, 0, 0, 0)
			titleContainer.setPadding(SizeUtils.dp2px(20.0f), SizeUtils.dp2px(8.0f), SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f))
			descriptionTv.visibility = View.VISIBLE
			divider.visibility = View.VISIBLE
			helper.setText(
				R.id.mTranscriptTitleTV,
				highlightHtml(mContext, item.titleEn ?: "", 0, 60)
			)
		} else {
			contentContainer.orientation = LinearLayout.VERTICAL
			contentContainer.setPadding(SizeUtils.dp2px(4.0f), SizeUtils.dp2px(2.0f), SizeUtils.dp2px(4.0f), 0)
			coverContainer.layoutParams = coverContainer.layoutParams.apply {
				// Example: if ScreenUtils.getScreenWidth() / columnCount() is 360 and SizeUtils.dp2px(30f) is 90, the height is
				// 270 × 1.41 = 380.
				height = ((ScreenUtils.getScreenWidth() / ScreenUtils.columnCount() - SizeUtils.dp2px(30.0f)) * 1.41).toInt()
				width = LinearLayout.LayoutParams.MATCH_PARENT
			}

			titleContainer.setPadding(SizeUtils.dp2px(5.0f), 0, SizeUtils.dp2px(5.0f), SizeUtils.dp2px(15.0f))
			descriptionTv.visibility = View.GONE
			divider.visibility = View.GONE
			helper.setText(
				R.id.mTranscriptTitleTV,
				highlightHtml(mContext, item.title ?: "", 0, 60)
			)
		}

		val titleZh = highlightHtml(mContext, item.titleZh ?: "", 0, 60)
		cover.loadImage(R.drawable.ic_transcript_cover, item.appImgUrl)
		// Puts the Chinese title, Chinese author and English author on three lines; a null author
		// appears as the word null through the string template.
		helper.setText(R.id.mDescriptionTv, "${titleZh}\n${item.authorZh}\n${item.authorEn}")
	}
}
