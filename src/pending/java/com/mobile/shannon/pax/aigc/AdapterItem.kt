package com.mobile.shannon.pax.aigc

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType selects the view type. dataObj is typed Any, so readers must cast it.
 */
class AdapterItem(override val itemType: Int, val dataObj: Any) : MultiItemEntity
