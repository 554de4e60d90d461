package com.mobile.shannon.pax.read.readmark

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply

/**
 * Rows of the mark detail: 1 the mark (what its author wrote, the passage, the like), 2 one
 * reply, 3 the placeholder shown while there is no reply.
 */
internal class ReadMarkDetailAdapter(list: List<ReadMarkMultiItem>) : BaseMultiItemQuickAdapter<ReadMarkMultiItem, BaseViewHolder>(list) {

    var markType = "thought"

    /** Called on a tap of the mark's like. */
    var onLikeClick: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ReadMarkMultiItem) {
        when (item.itemType) {
            1 -> {
                val mark = item.data as ReadMarkDetail
                helper.setText(R.id.mUserNameTv, mark.username)
                helper.setText(R.id.mThoughtTv, mark.mark_content)
                helper.setText(R.id.mSourceTv, mark.origin_content)
                helper.getView<TextView>(R.id.mLikeTv).apply {
                    isSelected = mark.is_like
                    text = mark.like_count.toString()
                    setOnClickListener { onLikeClick?.invoke() }
                }
            }
            2 -> {
                val reply = item.data as ReadMarkReply
                helper.setText(R.id.mUserNameTv, reply.username)
                helper.setText(R.id.mContentTv, reply.content)
            }
            else -> helper.setText(R.id.mEmptyTv, mContext.getString(R.string.no_reply_yet))
        }
    }
}
