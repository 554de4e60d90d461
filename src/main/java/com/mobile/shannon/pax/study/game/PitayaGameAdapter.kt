package com.mobile.shannon.pax.study.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.entity.study.PitayaGameItem

/** The games list (MultiTypeClickListener's case 23 opens a game's url). */
class PitayaGameAdapter(data: List<PitayaGameItem>) : BaseQuickAdapter<PitayaGameItem, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {
    override fun convert(helper: BaseViewHolder, item: PitayaGameItem?) {
        helper.setText(android.R.id.text1, item?.title)
    }
}
