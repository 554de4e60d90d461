package com.mobile.shannon.pax.study.game

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.PitayaGameItem

/**
 * The games list: a row a game (type 0, its title; the layouts are given by read/comment/
 * ResultCallback's case 11); a tap opens the game's page (MultiTypeClickListener's case 23).
 */
class PitayaGameAdapter(data: List<PitayaGameItem>) : BaseMultiItemQuickAdapter<PitayaGameItem, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: PitayaGameItem?) {
        if (item?.itemType == 0) helper.setText(R.id.mTitleTv, item.title)
    }
}
