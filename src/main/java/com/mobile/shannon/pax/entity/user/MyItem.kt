package com.mobile.shannon.pax.entity.user

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the "my" page; its type picks the row's layout in MyAdapter (1 user, 2 word book,
 * 3 bookshelf, 4 saved, 5 read items, 6 services, 7 membership, 8 legal info, 9 other).
 */
data class MyItem(private val type: Int) : MultiItemEntity {
    override fun getItemType(): Int = type
}
