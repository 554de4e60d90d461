/*
 * Tags a list entry with its row type, WORD or DIVIDER, which multi-item adapters read through
 * getItemType to choose a layout.
 */
package com.mobile.shannon.pax.entity.dictionary

import com.chad.library.adapter.base.entity.MultiItemEntity

class WordListEntity(type: Int, val data: Any?) : MultiItemEntity {
    companion object {
        const val WORD = 1

        const val DIVIDER = 2
    }

    private val itemType: Int = type

    override fun getItemType(): Int {
        return itemType
    }
}
