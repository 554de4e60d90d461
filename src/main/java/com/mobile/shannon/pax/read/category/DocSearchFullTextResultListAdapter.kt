/*
 * Binds full-text search results, each showing its text with the hit strings highlighted. When a
 * result has a non-negative start offset, the row also shows the chapter title around it. The
 * result holds no chapter title, so the adapter posts a GetChapterTextEvent and the subscriber
 * fills the view through the callback.
 */
package com.mobile.shannon.pax.read.category

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.GetChapterTextEvent
import com.mobile.shannon.pax.entity.read.SearchBookResult
import com.mobile.shannon.pax.util.DateTimeUtils
import ui.extensions.setVisibleIf
import org.greenrobot.eventbus.EventBus

class DocSearchFullTextResultListAdapter(layoutResId: Int, data: MutableList<SearchBookResult?>?) :
    BaseQuickAdapter<SearchBookResult?, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, searchBookResult: SearchBookResult?) {

        searchBookResult ?: return

        helper.getView<TextView>(R.id.mSuggestWordTv).run {
            text = searchBookResult.showText
            DateTimeUtils.highlightKeywords(this, searchBookResult.highlightString?.toTypedArray(), true, false)
        }

        helper.getView<TextView>(R.id.mChapterTv).run {
            // A negative start hides the chapter line.
            if (searchBookResult.start < 0) {
                setVisibleIf(false)
            } else {
                // With a main-thread subscriber and a post from the main thread, EventBus delivers
                // at once, so the text is set during this bind.
                EventBus.getDefault().post(GetChapterTextEvent(searchBookResult.start) { text = it })
                setVisibleIf(true)
            }
        }

    }
}
