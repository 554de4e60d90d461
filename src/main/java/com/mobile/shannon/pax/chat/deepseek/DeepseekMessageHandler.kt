package com.mobile.shannon.pax.chat.deepseek

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.mywork.WorkTagManageAdapter

/** Kind 11: a tag long-pressed in a work's tag sheet leaves the sheet's list. */
class DeepseekMessageHandler(
    private val tags: ArrayList<String>,
    activity: PaxBaseActivity,
    private val adapter: WorkTagManageAdapter,
    doc: PaxDoc,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(tag: String) {
        tags.remove(tag)
        adapter.selectedTags.remove(tag)
        adapter.notifyDataSetChanged()
    }
}
