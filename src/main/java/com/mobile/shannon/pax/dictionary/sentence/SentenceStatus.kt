package com.mobile.shannon.pax.dictionary.sentence

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the sentence page: type picks its layout in SentenceMultiFunctionAdapter, content is what it shows. */
class SentenceStatus(val type: Int, val content: Any? = null) : MultiItemEntity {
    override fun getItemType() = type

    /** What the row shows (camera2/interop/e's long press reads a thought's ReadMark here). */
    val data: Any? get() = content
}
