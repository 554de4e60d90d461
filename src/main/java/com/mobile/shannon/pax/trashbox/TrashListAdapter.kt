/*
 * Binds trashed documents to list rows: each row shows the name, the update time formatted from
 * seconds, and a cover chosen first by the ordinal of the document type and, for ordinal 5, by the
 * read type looked up from discoverType. Rows that show a network image go through the load
 * extension with a per-type drawable as its second argument, while the rest use a fixed drawable
 * resource. The row's more button gets a TrashItemClickListener built from this adapter and the
 * row's holder, and a load-more footer is installed at construction.
 */
package com.mobile.shannon.pax.trashbox

import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.read.ReadType
import core.shared.common.app.trash.TrashItemClickListener
import widget.CustomLoadMoreView as LoadMoreFooterView
import core.util.image.ext.load

/**
 * Trash list adapter.
 */
class TrashListAdapter(dataSet: MutableList<PaxDoc>) : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.rv_doc_list_item, dataSet) {

    var onSelectionChanged: ((selectedCount: Int) -> Unit)? = null

    init {
        // Set once at construction, so the footer shown while paging is this custom view rather
        // than the library default.
        setLoadMoreView(LoadMoreFooterView())
    }

    override fun convert(helper: BaseViewHolder, item: PaxDoc) {
        val mCoverIv = helper.getView<ImageView>(R.id.mIconIv)
        val moreBtn = helper.getView<ImageView>(R.id.mMoreBtn)
        helper.setText(R.id.mTitleTv, item.name)
        // updateTime is multiplied by 1000 because millis2String expects milliseconds, so an
        // updateTime of 60 becomes 60000 ms before it is formatted.
        helper.setText(R.id.mUpdateTimeTv, TimeUtils.millis2String(item.updateTime * 1000, "yyyy-MM-dd HH:mm"))

        // The cover depends on the position of the document type in its enum
        when (item.docType.ordinal) {
            // Reordering or inserting constants in the type's enum changes which branch a document
            // takes; only ordinals 0 to 5 are matched, and any higher ordinal falls to the generic
            // file icon.
            0 -> {
                mCoverIv.setImageResource(R.drawable.voice_type_msg)
            }
            1 -> {
                mCoverIv.setImageResource(R.drawable.file)
            }
            2 -> {
                mCoverIv.load(item.commonMetadata?.thumbnail, R.drawable.icon_default_cover)
            }
            3 -> {
                mCoverIv.load(item.commonMetadata?.thumbnail, R.drawable.icon_ai_doc)
            }
            4 -> {
                mCoverIv.load(item.commonMetadata?.image, R.drawable.icon_product_default)
            }
            5 -> {
                // Read types without a branch here get the generic file icon.
                when (ReadType.get(item.discoverType)) {
                    ReadType.ANCIENT -> {
                        mCoverIv.setImageResource(R.drawable.file)
                    }
                    ReadType.POEM -> {
                        mCoverIv.load(item.poemMetadata?.appImgUrl, R.drawable.file)
                    }
                    ReadType.QUOTE -> {
                        mCoverIv.load(item.quoteMetadata?.appImgUrl, R.drawable.file)
                    }
                    ReadType.TRANSCRIPT -> {
                        mCoverIv.load(item.transcriptMetadata?.appImgUrl, R.drawable.bgm_normal)
                    }
                    ReadType.BOOK -> {
                        mCoverIv.load(item.bookMetadata?.appImgUrl, R.drawable.ic_rank_book_item_default)
                    }
                    ReadType.BLOG -> {
                        mCoverIv.load(item.blogMetadata?.thumbnailUrl, R.drawable.file)
                    }
                    ReadType.VIDEO -> {
                        mCoverIv.load(item.videoMetadata?.thumbnailUrl, R.drawable.news_default_img)
                    }
                    ReadType.AUDIO -> {
                        mCoverIv.load(item.audioMetadata?.thumbnailUrl, R.drawable.audio_bg)
                    }
                    ReadType.COMIC -> {
                        mCoverIv.setImageResource(R.drawable.comic_doc_bg)
                    }
                    else -> {
                        mCoverIv.setImageResource(R.drawable.file)
                    }
                }
            }
            else -> {
                mCoverIv.setImageResource(R.drawable.file)
            }
        }

        // A fresh listener is set on every bind, replacing whatever a recycled row held from a
        // previous item, so the holder passed in is the one now showing this item.
        moreBtn.setOnClickListener(
                TrashItemClickListener(
                        this@TrashListAdapter,
                        helper
                )
        )
    }
}
