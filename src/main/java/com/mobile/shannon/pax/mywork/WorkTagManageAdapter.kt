package com.mobile.shannon.pax.mywork

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/**
 * The tag sheet of a work (CollectionActionHandler case 4): a row a tag, checked when the work has
 * it. A tap checks or unchecks it (onTagCheckedListener), a long press hands it to onTagActionListener.
 */
class WorkTagManageAdapter(tags: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_work_tag, tags) {
    val selectedTags = LinkedHashSet<String>()
    var onTagCheckedListener: ((String, Boolean) -> Unit)? = null
    var onTagActionListener: ((String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<CheckedTextView>(R.id.mTagTv).apply {
            text = item
            isChecked = item in selectedTags
            setOnClickListener {
                val checked = item !in selectedTags
                if (checked) selectedTags.add(item) else selectedTags.remove(item)
                notifyDataSetChanged()
                onTagCheckedListener?.invoke(item, checked)
            }
            setOnLongClickListener {
                onTagActionListener?.invoke(item)
                true
            }
        }
    }
}
