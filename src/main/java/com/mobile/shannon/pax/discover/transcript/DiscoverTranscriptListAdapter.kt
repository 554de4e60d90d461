/*
 * Binds each TranscriptSet to a grid cell. The cell root takes the content width and a height 1.41
 * times that width, the cover loads with a placeholder drawable, and the title is shown.
 */
package com.mobile.shannon.pax.discover.transcript

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.entity.file.TranscriptSet
import ui.extensions.loadImage

class DiscoverTranscriptListAdapter(layoutResId: Int, data: MutableList<TranscriptSet?>) :
	BaseQuickAdapter<TranscriptSet, BaseViewHolder>(layoutResId, data) {

	override fun convert(helper: BaseViewHolder, item: TranscriptSet?) {
		// A null item returns early, so a recycled cell keeps whatever it last showed.
		item ?: return
		val rootContainer = helper.getView<ViewGroup>(R.id.mRootContainer)
		val lp = rootContainer.layoutParams
		lp.width = ScreenUtils.contentWidth()
		// Example: a width of 1000 px gives a height of 1410.
		lp.height = (lp.width * 1.41).toInt()
		rootContainer.layoutParams = lp
		helper.getView<ImageView>(R.id.mTranscriptsCoverIv).loadImage(
			R.drawable.ic_transcript_cover, item.appImgUrl
		)
		helper.getView<TextView>(R.id.mNameTv).text = item.title
	}
}
