/*
 * Binds a Book into a discover-list card. It sizes the card from the content width at a 1:1.41
 * ratio, loads the cover, shows the title with any rating, and hides the listening label when the
 * book has no audio.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import ui.extensions.loadImage
import ui.extensions.setGoneIf

class DiscoverBooksListAdapter(layResId: Int, dataSet: List<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layResId, dataSet) {
	public override fun convert(holder: BaseViewHolder, item: Any?) {
		// A null item binds nothing; a non-Book item throws at the cast.
		val book = item as Book? ?: return

		val containerBookRoot = holder.getView<ViewGroup>(R.id.mRootContainer)
		val containerBookTag = holder.getView<ViewGroup>(R.id.mTagContainer)
		val containerRootParams = containerBookRoot.layoutParams
		// The card is contentWidth wide and 1.41 times as tall, truncated; for example 300px wide
		// gives 423px tall.
		containerRootParams.width = ScreenUtils.contentWidth()
		containerRootParams.height = (containerRootParams.width * 1.41).toInt()
		containerBookRoot.layoutParams = containerRootParams

		val containerTagParams = containerBookTag.layoutParams
		// The tag strip is 5dp wider than the card.
		containerTagParams.width = ScreenUtils.contentWidth() + SizeUtils.dp2px(5f)
		containerBookTag.layoutParams = containerTagParams

		val ivBooksCover = holder.getView<ImageView>(R.id.mBooksCoverIv)
		ivBooksCover.loadImage(R.mipmap.ic_book_cover, book.appImgUrl)

		// Shows the book title, followed by the rating when there is one.
		val tvAuthor = holder.getView<TextView>(R.id.mNameTv)
		// For example, a rating of 4.2 shows as "Title | 4.2", while a rating of 0 or less shows
		// the title alone.
		tvAuthor.text = if (book.ratingScore > 0f) "${book.title()} | ${book.ratingScore}" else book.title()
		ReadAppearanceConfig.applyTypefaceNoBold(tvAuthor)

		// Listening label.
		val listeningLabelTv = holder.getView<View>(R.id.mListeningLabelTv)
		listeningLabelTv.setGoneIf(!book.hasAudio)
	}
}
