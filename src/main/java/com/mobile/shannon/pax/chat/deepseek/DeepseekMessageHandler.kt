package com.mobile.shannon.pax.chat.deepseek

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.mywork.WorkTagManageAdapter
import span.VipDrawableSpan
import tasks.CallbackTask
import ui.extensions.setGoneIf

/**
 * Kind 11: a tag long-pressed in a work's tag sheet leaves the sheet's list.
 * Kind 7: a sentence's translation shows in the sentence page's translation row, its loading gone.
 */
class DeepseekMessageHandler private constructor(private val args: Array<Any?>, private val kind: Int) : (String) -> Unit {

    constructor(tags: ArrayList<String>, activity: PaxBaseActivity, adapter: WorkTagManageAdapter, doc: PaxDoc, kind: Int) :
        this(arrayOf(tags, adapter), kind)

    constructor(container: ViewGroup, loadingLayout: ViewGroup, textView: TextView, vipMark: VipDrawableSpan, kind: Int) :
        this(arrayOf(container, loadingLayout, textView, vipMark), kind)

    override fun invoke(text: String) {
        if (kind == 7) {
            (args[1] as View).setGoneIf(true)
            CallbackTask(args[0], args[2], args[3], 3)(text)
        } else {
            val adapter = args[1] as WorkTagManageAdapter
            (args[0] as ArrayList<*>).remove(text)
            adapter.selectedTags.remove(text)
            adapter.notifyDataSetChanged()
        }
    }
}
