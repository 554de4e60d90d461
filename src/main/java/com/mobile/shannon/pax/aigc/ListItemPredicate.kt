package com.mobile.shannon.pax.aigc

import com.chad.library.adapter.base.entity.MultiItemEntity

/** Which list rows a refresh drops: kind 8 the sentence page's marks (type 4), 28 a read mark's no-reply placeholder (type 3). */
class ListItemPredicate(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?) = (item as? MultiItemEntity)?.itemType == if (kind == 8) 4 else 3
}
