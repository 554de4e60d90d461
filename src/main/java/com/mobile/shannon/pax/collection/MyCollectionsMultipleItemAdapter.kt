/*
 * Binds a list of PaxDoc items either as a grid of fixed-ratio cards or as a compact list. It
 * picks both the row layout and the binding code from the item's document-type ordinal and, for
 * ordinal 5, from its discoverType string. getDefItemViewType runs first and turns mDisplayMode
 * plus the item into a view type, onCreateDefViewHolder inflates the layout for that type, and
 * convert then fills the views, reading mDisplayMode again to size them. Grid cards are one screen
 * column wide and 1.41 times as tall, taken from itemWidth. In list mode all items share one
 * layout, so the branches set sizes, subtitles and mImageIv1 visibility explicitly on recycled
 * holders.
 */
package com.mobile.shannon.pax.collection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mobile.shannon.pax.common.ScreenUtils
import androidx.cardview.widget.CardView

import com.app.core.common.image.ImageLoader
import app.base.ui.widget.layout.ItemSizeConfig
import widget.CustomLoadMoreView as LoadMoreFooterView
import app.ext.android.view.gone
import app.extension.android.view.loadImage
import app.extension.android.view.setRoundCornersImage
import app.extension.android.view.setWidthAndHeight
import app.extension.android.view.setWidthAndHeightDp
import app.ext.android.view.visible

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.entity.read.ReadType

/**
 * Although the element type is generic, both convert and getDefItemViewType cast each item to
 * PaxDoc, so the list must hold only PaxDoc instances.
 */
open class MyCollectionsMultipleItemAdapter<T>(data: MutableList<T>) : BaseQuickAdapter<T, BaseViewHolder>(data) {

    // 0: grid layout, 1: list layout
    var mDisplayMode = 0

    init {
        // Installs the footer view that BaseQuickAdapter shows while loading further pages.
        setLoadMoreView(LoadMoreFooterView())
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        // The elvis return only skips a null item; a non-null item of another type makes the cast
        // throw ClassCastException.
        val paxDoc = item as PaxDoc? ?: return
        // This dispatch uses PaxDocType ordinals, so reordering that enum changes which branch
        // runs. Ordinal 1 has no branch here, so nothing is bound for it.
        when (paxDoc.docType.ordinal) {
            // In grid mode these ordinals use view type 1 (item_doc) and share the card binding
            // with ordinal 3 and the BOOK and TRANSCRIPT discover types.
            0, 6 -> {
                bindCommonItem(helper, paxDoc)
            }

            // In list mode this branch sets the title, lets the card wrap an 80dp cover and hides
            // mImageIv1. In grid mode it only loads the thumbnail, scaled to itemWidth, into the
            // item_ai_card_root_folder layout and leaves the card size to that layout.
            2 -> {
                val layout = helper.getView<CardView>(R.id.bl_container)
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                if (mDisplayMode == 1) {
                    helper.setText(R.id.tv_title, paxDoc.name)
                    layout.setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    ivCover.setWidthAndHeightDp(80f, 80f)
                    ivCover.setRoundCornersImage(paxDoc.commonMetadata?.thumbnail, R.drawable.ic_thumbnail_placeholder)
                    helper.getView<View>(R.id.mImageIv1).gone()
                } else {
                    ImageLoader.loadThumbnail(
                        mContext, itemWidth, paxDoc.commonMetadata?.thumbnail, ivCover, R.drawable.ic_thumbnail_placeholder
                    )
                }
                ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                // updateTime is multiplied by 1000 because millis2String expects milliseconds; the
                // subtitle is set in both modes.
                helper.setText(R.id.tv_sub_title, TimeUtils.millis2String(paxDoc.updateTime * 1000, "yyyy-MM-dd HH:mm"))
            }

            3 -> {
                bindCommonItem(helper, paxDoc)
            }

            // The cover always shows the fixed folder drawable, and FIT_CENTER keeps the icon
            // whole rather than cropped. Grid mode gives a full card with a 90dp icon. List mode
            // uses an 80dp box with a 50dp icon plus the update time.
            4 -> {
                val layout = helper.getView<ViewGroup>(R.id.bl_container)
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                if (mDisplayMode == 0) {
                    // Grid cards keep a 1:1.41 width-to-height ratio, the same factor every grid
                    // branch uses.
                    layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                    ivCover.setWidthAndHeightDp(90f, 90f)
                } else {
                    layout.setWidthAndHeightDp(80f, 80f)
                    ivCover.setWidthAndHeightDp(50f, 50f)
                    helper.setText(R.id.tv_sub_title, TimeUtils.millis2String(paxDoc.updateTime * 1000, "yyyy-MM-dd HH:mm"))
                    helper.getView<View>(R.id.mImageIv1).gone()
                }
                helper.setText(R.id.tv_title, paxDoc.name)
                ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
                ivCover.setImageResource(R.drawable.ic_my_collections_folder)
            }

            // discoverType is compared against the requestType strings of ReadType. A string
            // matching none of the listed types binds nothing here, while getDefItemViewType gives
            // it type 1001, which falls back to the item_doc_ai_file layout.
            5 -> {
                when (paxDoc.discoverType) {
                    ReadType.BOOK.requestType -> {
                        bindCommonItem(helper, paxDoc)
                    }

                    ReadType.TRANSCRIPT.requestType -> {
                        bindCommonItem(helper, paxDoc)
                    }

                    // In grid mode the sample card sizes the outer R.id.container rather than
                    // bl_container. In list mode it sizes the inner cover to 57×80 dp.
                    ReadType.SAMPLE.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.container)
                        val tvTitle = helper.getView<TextView>(R.id.tv_title)
                        val tvSubTitle = helper.getView<TextView>(R.id.tv_sub_title)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                        } else {
                            val imageLayout = helper.getView<ViewGroup>(R.id.bl_container)
                            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                            imageLayout.setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            ivCover.setWidthAndHeightDp(57f, 80f)
                            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP

                            when (paxDoc.discoverType) {
                                ReadType.BLOG.requestType, ReadType.SAMPLE.requestType -> {
                                    ivCover.setImageResource(R.drawable.shape_doc_cover)
                                }

                                ReadType.POEM.requestType -> {
                                    ivCover.setRoundCornersImage(
                                        paxDoc.poemMetadata?.appImgUrl, R.drawable.shape_doc_cover
                                    )
                                }

                                ReadType.QUOTE.requestType -> {
                                    ivCover.setRoundCornersImage(
                                        paxDoc.quoteMetadata?.appImgUrl, R.drawable.shape_doc_cover
                                    )
                                }
                            }

                            helper.getView<View>(R.id.mImageIv1).gone()
                        }
                        when (paxDoc.discoverType) {
                            ReadType.SAMPLE.requestType -> {
                                // Falls back to the document name when sampleMetadata or its
                                // content is null, so the subtitle never keeps a recycled row's
                                // text.
                                tvSubTitle.text = paxDoc.sampleMetadata?.content ?: paxDoc.name
                            }

                            ReadType.POEM.requestType -> {
                                tvSubTitle.text = paxDoc.poemMetadata?.imageText ?: paxDoc.name
                            }

                            ReadType.QUOTE.requestType -> {
                                tvSubTitle.text = paxDoc.quoteMetadata?.imageText ?: paxDoc.name
                            }
                        }
                        tvTitle.text = paxDoc.name
                    }

                    // In list mode the cover is stretched with MATCH_PARENT to fill the 80dp box.
                    // The author falls back to an empty string so that a recycled holder does not
                    // show the previous row's author.
                    ReadType.POEM.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.bl_container)
                        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                        val tvName = helper.getView<TextView>(R.id.tv_title)
                        val tvAuthor = helper.getView<TextView>(R.id.tv_sub_title)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                        } else {
                            layout.setWidthAndHeightDp(80f, 80f)
                            helper.getView<View>(R.id.mImageIv1).gone()
                        }
                        tvName.text = paxDoc.name
                        tvAuthor.text = paxDoc.poemMetadata?.author ?: ""
                        if (mDisplayMode == 1) {
                            ivCover.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                        ivCover.loadImage(paxDoc.poemMetadata?.appImgUrl)
                    }

                    // Same sizing as the POEM branch, but the author and cover come from
                    // blogMetadata.
                    ReadType.BLOG.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.bl_container)
                        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                        val tvName = helper.getView<TextView>(R.id.tv_title)
                        val tvAuthor = helper.getView<TextView>(R.id.tv_sub_title)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                        } else {
                            layout.setWidthAndHeightDp(80f, 80f)
                            helper.getView<View>(R.id.mImageIv1).gone()
                        }
                        tvName.text = paxDoc.name
                        tvAuthor.text = paxDoc.blogMetadata?.author ?: ""
                        if (mDisplayMode == 1) {
                            ivCover.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                        ivCover.loadImage(paxDoc.blogMetadata?.thumbnailUrl)
                    }

                    // In grid mode only the size and scale type are set; title and subtitle are
                    // written only in list mode, where the shared list layout needs them. The
                    // cover loads in both modes, with ic_cover_placeholder while loading or when
                    // the URL is null.
                    ReadType.QUOTE.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.bl_container)
                        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41f).toInt())
                            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                        } else {
                            layout.setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            ivCover.setWidthAndHeightDp(57f, 80f)
                            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                            helper.setText(R.id.tv_title, paxDoc.name)
                            helper.setText(R.id.tv_sub_title, paxDoc.quoteMetadata?.title ?: "")
                            helper.getView<View>(R.id.mImageIv1).gone()
                        }
                        ivCover.setRoundCornersImage(paxDoc.quoteMetadata?.appImgUrl, R.mipmap.ic_cover_placeholder)
                    }

                    // In list mode mImageIv1 is made visible as an overlay and the subtitle is
                    // cleared, because the shared list layout may still hold another item's
                    // subtitle. No image resource is set on mImageIv1 here, unlike the AUDIO
                    // branch.
                    ReadType.VIDEO.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.bl_container)
                        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                        val tvName = helper.getView<TextView>(R.id.tv_title)
                        val tvAuthor = helper.getView<TextView>(R.id.tv_sub_title)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                        } else {
                            layout.setWidthAndHeightDp(80f, 80f)
                            helper.getView<View>(R.id.mImageIv1).visible()
                            tvAuthor.text = ""
                        }
                        tvName.text = paxDoc.name
                        if (mDisplayMode == 1) {
                            ivCover.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                        ivCover.setRoundCornersImage(paxDoc.videoMetadata?.thumbnailUrl, R.drawable.ic_video_cover_placeholder)
                    }

                    // Like VIDEO, but in list mode it also sets ic_my_collections_audio on
                    // mImageIv1 before showing it.
                    ReadType.AUDIO.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.bl_container)
                        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                        val tvName = helper.getView<TextView>(R.id.tv_title)
                        val tvAuthor = helper.getView<TextView>(R.id.tv_sub_title)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                        } else {
                            layout.setWidthAndHeightDp(80f, 80f)
                            val ivAudioCover = helper.getView<ImageView>(R.id.mImageIv1)
                            ivAudioCover.visible()
                            ivAudioCover.setImageResource(R.drawable.ic_my_collections_audio)
                            tvAuthor.text = ""
                        }
                        tvName.text = paxDoc.name
                        if (mDisplayMode == 1) {
                            ivCover.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
                        ivCover.setRoundCornersImage(paxDoc.audioMetadata?.thumbnailUrl, R.drawable.ic_audio_cover_placeholder)
                    }

                    // The title shows the review content, and the subtitle shows the author
                    // prefixed with a dash: author "A" becomes "- A". Both are empty when
                    // goodReadsMetadata is null. In grid mode no cover is set; list mode shows the
                    // fixed goodreads icon, uncropped.
                    ReadType.GOODREADS.requestType -> {
                        val layout = helper.getView<ViewGroup>(R.id.container)
                        val tvName = helper.getView<TextView>(R.id.tv_title)
                        val tvAuthor = helper.getView<TextView>(R.id.tv_sub_title)
                        if (mDisplayMode == 0) {
                            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41).toInt())
                        } else {
                            val imageLayout = helper.getView<ViewGroup>(R.id.bl_container)
                            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                            imageLayout.setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            imageLayout.setWidthAndHeightDp(80f, 80f)
                            ivCover.setWidthAndHeightDp(50f, 50f)
                            ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
                            ivCover.setImageResource(R.drawable.ic_my_collections_goodreads)
                            helper.getView<View>(R.id.mImageIv1).gone()
                        }
                        tvName.text = paxDoc.goodReadsMetadata?.content ?: ""
                        tvAuthor.text = paxDoc.goodReadsMetadata?.author?.let { "- $it" } ?: ""
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Recomputed on each read from the current screen width, so a width change is picked up on the
     * next bind. It is used both as the grid card width and as the thumbnail load size.
     */
    val itemWidth: Int
        get() {
            val width = ScreenUtils.getScreenWidth()
            // Division happens in float, then truncates. If columnCount() returned 3 on a 1080px
            // screen, the width would be 360 and a grid card would be (360 × 1.41).toInt() = 507
            // px tall.
            return (width.toFloat() / ItemSizeConfig.columnCount()).toInt()
        }

    /**
     * Shared binding for ordinals 0, 6 and 3, and the BOOK and TRANSCRIPT discover types. It
     * sizes the card by mode, then picks the cover source and placeholder by type.
     */
    fun bindCommonItem(helper: BaseViewHolder, item: PaxDoc) {
        val layout = helper.getView<ViewGroup>(R.id.bl_container)
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        // In grid mode only folders get their title set here; other types keep whatever their
        // layout shows for tv_title.
        if (mDisplayMode == 0) {
            layout.setWidthAndHeight(itemWidth, (itemWidth * 1.41f).toInt())
            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
            if (item.docType == PaxDocType.FOLDER) {
                helper.setText(R.id.tv_title, item.name)
            }
        } else {
            // In list mode the card wraps a fixed 57×80 dp cover, and the row shows the name, the
            // update time converted from seconds to milliseconds, and a hidden mImageIv1.
            layout.setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ivCover.setWidthAndHeightDp(57f, 80f)
            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
            // layout(0,0,0,0) clears the bounds left from the previous measure, and requestLayout
            // schedules a new pass using the WRAP_CONTENT params just set.
            layout.layout(0, 0, 0, 0)
            layout.requestLayout()
            helper.setText(R.id.tv_title, item.name)
            helper.setText(R.id.tv_sub_title, TimeUtils.millis2String(item.updateTime * 1000, "yyyy-MM-dd HH:mm"))
            helper.getView<View>(R.id.mImageIv1).gone()
        }

        // Picks the cover source and placeholder. For ordinal 5 only BOOK and TRANSCRIPT reach
        // this method, so the inner else is the TRANSCRIPT case. Ordinals 0 and 6 fall to the
        // outer else.
        when (item.docType.ordinal) {
            3 -> {
                ivCover.setRoundCornersImage(item.commonMetadata?.thumbnail, R.drawable.shape_doc_cover_folder_small)
            }

            5 -> {
                if (item.discoverType == ReadType.BOOK.requestType) {
                    ivCover.setRoundCornersImage(item.bookMetadata?.appImgUrl, R.mipmap.ic_cover_placeholder)
                } else {
                    ivCover.setRoundCornersImage(item.transcriptMetadata?.appImgUrl, R.drawable.shape_doc_cover_lecture)
                }
            }

            else -> {
                ivCover.setRoundCornersImage(item.commonMetadata?.thumbnail, R.drawable.ic_empty_placeholder)
            }
        }
    }

    /**
     * List mode (any non-zero mode) returns 0 for every item, so all rows share item_doc_list.
     * Grid mode maps each ordinal, or each discover type for ordinal 5, to its own number, and
     * unknown values to 1001. These numbers must stay in step with the cases in
     * onCreateDefViewHolder.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = data[position] as PaxDoc
        return when (mDisplayMode) {
            0 -> {
                when (item.docType.ordinal) {
                    0 -> 1
                    6 -> 1
                    3 -> 3
                    2 -> 2
                    4 -> 4
                    5 -> {
                        when (item.discoverType) {
                            ReadType.BOOK.requestType -> 5
                            ReadType.TRANSCRIPT.requestType -> 6
                            ReadType.SAMPLE.requestType -> 7
                            ReadType.POEM.requestType -> 8
                            ReadType.QUOTE.requestType -> 9
                            ReadType.BLOG.requestType -> 10
                            ReadType.VIDEO.requestType -> 11
                            ReadType.AUDIO.requestType -> 13
                            ReadType.GOODREADS.requestType -> 12
                            else -> 1001
                        }
                    }

                    else -> 1001
                }
            }

            else -> {
                0
            }
        }
    }

    /**
     * Types 3, 5 and 6 share item_ai_file_book, and 1001 or any unmapped type gets
     * item_doc_ai_file. Each layout must contain the view ids that its convert branch looks up.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> createBaseViewHolder(parent, R.layout.item_doc_list)
            1 -> createBaseViewHolder(parent, R.layout.item_doc)
            2 -> createBaseViewHolder(parent, R.layout.item_ai_card_root_folder)
            3 -> createBaseViewHolder(parent, R.layout.item_ai_file_book)
            4 -> createBaseViewHolder(parent, R.layout.item_doc_summary)
            5 -> createBaseViewHolder(parent, R.layout.item_ai_file_book)
            6 -> createBaseViewHolder(parent, R.layout.item_ai_file_book)
            7 -> createBaseViewHolder(parent, R.layout.item_ai_file_sample)
            8 -> createBaseViewHolder(parent, R.layout.item_ai_file_poem)
            9 -> createBaseViewHolder(parent, R.layout.item_ai_file_quote)
            10 -> createBaseViewHolder(parent, R.layout.item_ai_file_blog)
            11 -> createBaseViewHolder(parent, R.layout.item_ai_file_video)
            12 -> createBaseViewHolder(parent, R.layout.item_ai_file_goodreads)
            13 -> createBaseViewHolder(parent, R.layout.item_ai_file_audio)
            else -> createBaseViewHolder(parent, R.layout.item_doc_ai_file)
        }
    }
}
