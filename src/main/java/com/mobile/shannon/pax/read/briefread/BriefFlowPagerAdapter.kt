package com.mobile.shannon.pax.read.briefread

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.BriefDetail

/**
 * The pages of the brief reading flow: each item's title, content and author on a coloured card.
 * The cards take the colours in turn, the first page the one at startPosition.
 */
class BriefFlowPagerAdapter(data: ArrayList<BriefDetail>) :
    BaseQuickAdapter<BriefDetail, BaseViewHolder>(R.layout.item_brief_flow, data) {
    var startPosition = 0
    var statusBarHeight = 0
    var extraHeight = 0
    var actionCallback: BriefFlowCallback? = null
    var clickCallback: BriefFlowCallback? = null

    constructor(data: List<BriefDetail>) : this(ArrayList(data))

    override fun convert(helper: BaseViewHolder, item: BriefDetail) {
        helper.setText(R.id.mTitleTv, item.title).setText(R.id.mContentTv, item.content).setText(R.id.mAuthorTv, item.author)
        helper.itemView.setBackgroundColor(COLORS[Math.floorMod(startPosition + helper.layoutPosition, COLORS.size)])
    }

    private companion object {
        val COLORS = intArrayOf(0xFF3F6E8C.toInt(), 0xFF8C5A3F.toInt(), 0xFF4F7F4A.toInt(), 0xFF6A4F8C.toInt())
    }
}
