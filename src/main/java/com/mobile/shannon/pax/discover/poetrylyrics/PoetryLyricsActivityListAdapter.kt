package com.mobile.shannon.pax.discover.poetrylyrics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.Poem

/** The rows of poetry and lyrics: a poem's title and its author. */
class PoetryLyricsActivityListAdapter(data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_poem, data) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        val poem = item as Poem
        helper.setText(R.id.mTitleTv, poem.title ?: "").setText(R.id.mAuthorTv, poem.author ?: "")
    }
}
