package com.mobile.shannon.pax.entity.word

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One card of a translation result: its type picks TranslationAdapter's layout, dataObj what it shows. */
class TranslationItem(private val type: Int, val dataObj: Any?) : MultiItemEntity {
    override fun getItemType(): Int = type
}
