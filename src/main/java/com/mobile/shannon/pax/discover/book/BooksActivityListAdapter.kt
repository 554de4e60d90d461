/*
 * Binds each Book into a card whose layout depends on displayMode. Mode 0 stacks a tall cover over
 * the title area, while any other mode puts a small cover beside the author and length row. On
 * every bind it resizes the cover and description containers, picks the cover image, and derives
 * the audio tag, length label and difficulty badge from the book's fields.
 */
package com.mobile.shannon.pax.discover.book

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import ui.extensions.loadImage
import ui.extensions.setGoneIf
import ui.extensions.setSize
import ui.extensions.setVisibleIf
import widget.CustomLoadMoreView as CommonLoadMoreView

class BooksActivityListAdapter(dataSet: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(
	R.layout.item_books_activity_list, dataSet
) {
	@JvmField
	var displayMode: Int = 0

	init {
		// Installs the footer shown while more items load.
		setLoadMoreView(CommonLoadMoreView(1))
	}

	/**
	 * Every item must be a Book; anything else throws ClassCastException at the cast.
	 */
	public override fun convert(holder: BaseViewHolder, item: Any) {
		val book = item as Book
		val contentContainer = holder.getView<LinearLayout>(R.id.mContentContainer)
		val coverContainer = holder.getView<ViewGroup>(R.id.mCoverContainer)
		val descriptionContainer = holder.getView<ViewGroup>(R.id.mDescriptionContainer)
		val descriptionTv = holder.getView<TextView>(R.id.mDescriptionTv)
		val coverIv = holder.getView<ImageView>(R.id.mCoverIv)
		val listeningLabelTv = holder.getView<View>(R.id.mListeningLabelTv)
		val difficultyBg = holder.getView<CardView>(R.id.mDifficultyBg)
		val difficultyTv = holder.getView<TextView>(R.id.mDifficultyTv)
		val lengthTv = holder.getView<TextView>(R.id.mLengthTv)
		val lengthIv = holder.getView<ImageView>(R.id.mLengthIv)
		val descriptionLayout = holder.getView<View>(R.id.mDescriptionLayout)
		val audioTagView = holder.getView<CardView>(R.id.mAudioTagView)
		val audioTagIv = holder.getView<ImageView>(R.id.mAudioTagIv)
		val audioTagTv = holder.getView<TextView>(R.id.mAudioTagTv)
		// Clears the recycled cover's old bounds and asks for a fresh layout pass, because the
		// container sizes set below differ between modes.
		coverIv.layout(0, 0, 0, 0)
		coverIv.requestLayout()

		// Mode 0: cover above the description; otherwise cover beside it.
		if (displayMode == 0) {
			contentContainer.orientation = LinearLayout.VERTICAL
			// This padding is in raw pixels, unlike the dp-converted paddings elsewhere.
			contentContainer.setPadding(10, 10, 10, 10)

			// Width per column is screen width divided by columnCount, less 15dp, and the height
			// is that times 1.41. For a 1080px screen, 3 columns and 15dp = 45px: (360 - 45) ×
			// 1.41 = 444.15, truncated to 444px.
			val coverParams = coverContainer.layoutParams
			coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT
			// Cover height keeps a 1:1.41 aspect ratio.
			coverParams.height = ((ScreenUtils.getScreenWidth() / ScreenUtils.columnCount() - SizeUtils.dp2px(15f)) * 1.41).toInt()
			coverContainer.layoutParams = coverParams

			val descriptionParams = descriptionContainer.layoutParams
			descriptionParams.height = ViewGroup.LayoutParams.MATCH_PARENT
			descriptionParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
			descriptionContainer.layoutParams = descriptionParams
			descriptionContainer.setPadding(
				SizeUtils.dp2px(5f),
				SizeUtils.dp2px(5f),
				SizeUtils.dp2px(5f),
				SizeUtils.dp2px(10f)
			)
			// The author and length row shows only in the other mode.
			descriptionLayout.visibility = View.GONE

			// The listening label gets 40dp and 24dp here and 20dp and 12dp in the other mode,
			// where it is hidden by setGoneIf below anyway.
			setSize(SizeUtils.dp2px(40f), listeningLabelTv, SizeUtils.dp2px(24f))
			listeningLabelTv.setPadding(
				SizeUtils.dp2px(4f),
				SizeUtils.dp2px(4f),
				SizeUtils.dp2px(4f),
				SizeUtils.dp2px(7f)
			)
		} else {
			contentContainer.orientation = LinearLayout.HORIZONTAL
			val padding = SizeUtils.dp2px(5f)
			contentContainer.setPadding(
				padding,
				padding,
				padding,
				padding
			)

			val coverParams = coverContainer.layoutParams
			// A fixed 60dp × 85dp cover, close to the same ratio.
			coverParams.height = SizeUtils.dp2px(85f)
			coverParams.width = SizeUtils.dp2px(60f)
			coverContainer.layoutParams = coverParams
			descriptionContainer.setPadding(
				SizeUtils.dp2px(20f),
				SizeUtils.dp2px(8f),
				SizeUtils.dp2px(5f),
				SizeUtils.dp2px(0f)
			)
			descriptionLayout.visibility = View.VISIBLE
			setSize(SizeUtils.dp2px(20f), listeningLabelTv, SizeUtils.dp2px(12f))
			listeningLabelTv.setPadding(
				SizeUtils.dp2px(2f),
				SizeUtils.dp2px(2f),
				SizeUtils.dp2px(2f),
				SizeUtils.dp2px(3f)
			)
		}

		val DEFAULT_COVER = R.mipmap.ic_book_cover
		// TXT books use the bundled sample image instead of loading the book's image URL.
		if (book.type() == PaxFileType.TXT.requestType) {
			coverIv.setImageResource(R.drawable.ic_sample)
		} else {
			val url = book.appImgUrl
			coverIv.loadImage(DEFAULT_COVER, url)
		}

		val title = com.bumptech.glide.e.k(book.title())
		holder.getView<QuickSandFontTextView>(R.id.mCoverTitleTV).text = title

		// Shown only for books with audio in mode 0.
		listeningLabelTv.setGoneIf(
			book.hasAudio.not() || displayMode != 0
		)

		holder.setText(descriptionTv.id, book.author)
		// The badge is visible only for a positive rating, so the Hard styling that the final
		// branch gives a rating of 0 or less stays hidden. Ratings above 0 and below 3.1 are Easy,
		// 3.1 up to below 4.5 Standard, and 4.5 or more Hard; for example 3.0 is Easy and 4.5 is
		// Hard.
		difficultyBg.setVisibleIf(book.ratingScore > 0f)

		audioTagView.setVisibleIf(book.hasAudio)
		// In dark mode the tag is semi-transparent white with a black icon and text; in light mode
		// it is semi-transparent black with white.
		val isDarkMode = DeviceUtils.isDarkMode()
		audioTagView.setCardBackgroundColor(
			Color.parseColor(
				if (isDarkMode) {
					"#8affffff"
				} else {
					"#8a000000"
				}
			)
		)
		audioTagIv.setColorFilter(if (isDarkMode) Color.BLACK else Color.WHITE)
		audioTagTv.setTextColor(if (isDarkMode.not()) Color.WHITE else Color.BLACK)
		audioTagTv.text =
			com.bumptech.glide.e.h("\u6709\u58f0\u4e66", "Audio")

		// Book length.
		val totalWordNum = book.totalWordNum
		// The first matching range wins: 0 to 30000 words is short, 30001 to 100000 medium, and
		// anything larger or negative long. For example, 30000 gives short and 100001 gives long.
		if (totalWordNum >= 0 && totalWordNum < 30001) {
			lengthIv.setImageResource(R.drawable.ic_book_length_short)
			lengthTv.text = com.bumptech.glide.e.h("\u77ed\u7bc7", "Short")
		} else if (30000 <= totalWordNum && totalWordNum < 100001) {
			lengthIv.setImageResource(R.drawable.ic_book_length_medium)
			lengthTv.text = com.bumptech.glide.e.h("\u4e2d\u7bc7", "Medium")
		} else {
			lengthIv.setImageResource(R.drawable.ic_book_length_long)
			lengthTv.text = com.bumptech.glide.e.h("\u957f\u7bc7", "Long")
		}

		// Book difficulty.
		if (book.ratingScore > 0f && book.ratingScore < 3.1f) {
			difficultyBg.setCardBackgroundColor(Color.parseColor("#CEF9C2"))
			difficultyTv.setTextColor(Color.parseColor("#10A98F"))
			difficultyTv.text = com.bumptech.glide.e.h("\u4f4e\u96be\u5ea6", "Easy")
		} else if (book.ratingScore >= 3.1f && book.ratingScore < 4.5f) {
			difficultyBg.setCardBackgroundColor(Color.parseColor("#FFE4AF"))
			difficultyTv.setTextColor(Color.parseColor("#EC7100"))
			difficultyTv.text = com.bumptech.glide.e.h("\u4e2d\u96be\u5ea6", "Standard")
		} else {
			difficultyBg.setCardBackgroundColor(Color.parseColor("#FFE0ED"))
			difficultyTv.setTextColor(Color.parseColor("#F85B99"))
			difficultyTv.text = com.bumptech.glide.e.h("\u9ad8\u96be\u5ea6", "Hard")
		}
	}
}
