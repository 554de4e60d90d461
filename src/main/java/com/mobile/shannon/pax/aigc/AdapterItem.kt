package com.mobile.shannon.pax.aigc

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType selects the view type. data is typed Any, so readers must cast it.
 */
class AdapterItem(private val type: Int, val data: Any?) : MultiItemEntity {
    override fun getItemType() = type
}
