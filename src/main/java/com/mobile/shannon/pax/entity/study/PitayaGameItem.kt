package com.mobile.shannon.pax.entity.study

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One game of the games list: its title and the page it opens. A game with no page is of the
 * unknown kind (-1), shown as an empty row.
 */
class PitayaGameItem(val title: String? = null, val url: String = "") : MultiItemEntity {
    override fun getItemType(): Int = if (url.isNullOrBlank()) -1 else 0
}
