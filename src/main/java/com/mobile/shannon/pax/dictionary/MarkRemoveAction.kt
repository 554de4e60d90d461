package com.mobile.shannon.pax.dictionary

import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.handleReadMarkDeleted
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import kotlin.jvm.internal.Ref
import ui.extensions.setVisibleIf

/**
 * The user's thought (kind 2) or question (kind 3) in myMark was deleted: the sheet offers to write
 * one again, the open-thoughts list in multiListAdapter drops it and the marks lists learn of it.
 */
class MarkRemoveAction(
    private val deleteThoughtIv: ImageView,
    private val markContentTv: TextView,
    private val myMark: Ref.ObjectRef<Any?>,
    private val multiListAdapter: Ref.ObjectRef<Any?>,
    private val dialog: Ref.ObjectRef<Any?>,
    private val activity: PaxBaseActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val mark = myMark.element as ReadMark
        myMark.element = null
        deleteThoughtIv.setVisibleIf(false)
        markContentTv.text = activity.getString(R.string.write_thought)
        (multiListAdapter.element as? OpenThoughtListAdapter)?.apply {
            data.removeAll { it.markId == mark.markId }
            notifyDataSetChanged()
        }
        activity.handleReadMarkDeleted(mark.markId, if (kind == 2) "thought" else "question")
    }
}
