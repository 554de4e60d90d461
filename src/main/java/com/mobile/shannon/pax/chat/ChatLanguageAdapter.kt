/*
 * Binds each language item to a row of the one picker layout through BaseQuickAdapter.
 */
package com.mobile.shannon.pax.chat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The language picker's rows: flag, language, tutor and title. */
class ChatLanguageAdapter(data: List<LanguageItem>) : BaseQuickAdapter<LanguageItem, BaseViewHolder>(R.layout.item_chat_language, data) {
    override fun convert(holder: BaseViewHolder, item: LanguageItem?) {
        // A null item leaves the recycled row showing whatever it held before.
        item ?: return
        holder.getView<ImageView>(R.id.mFlagIv).setImageResource(item.flagIcon)
        holder.setText(R.id.mTitleTv, item.name)
        // Tutor and title share one line: tutor "A" and title "B" give "A · B".
        holder.setText(R.id.mDescTv, "${item.tutorName} · ${item.title}")
    }
}
