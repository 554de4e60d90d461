package com.mobile.shannon.pax.discover.subscribe

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/**
 * The subscription types to choose from, the labels ListTypeClickListener offers ("类型:0" to
 * "类型:4"); a tap marks a type chosen or unmarks it. Nothing is fetched or sent.
 */
class SubscribePreferenceChooseListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_subscribe_preference_choose, (0..4).map { "类型:$it" }.toMutableList()) {

    val chosen = LinkedHashSet<String>()

    init {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (!chosen.remove(item)) chosen.add(item)
            notifyItemChanged(position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mPreferenceTv, item)
        val picked = item in chosen
        helper.itemView.isSelected = picked
        helper.itemView.setBackgroundColor(if (picked) Color.parseColor("#FFE0B2") else Color.parseColor("#F5F5F5"))
    }
}
