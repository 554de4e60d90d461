package com.mobile.shannon.pax.collection

import android.content.Context
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * A page (ten) of the open thoughts on a passage came: page 0 starts the list anew. The count shows
 * the thoughts listed; a short page ends the list, a full one moves pageNo on.
 */
class ThoughtListCallback(
    private val thoughtNum: Ref.IntRef,
    private val mThoughtCountTv: TextView,
    private val context: Context,
    private val mReadMarks: CopyOnWriteArrayList<ReadMark>,
    private val mListAdapter: OpenThoughtListAdapter,
    private val pageNo: Ref.IntRef
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val page = (result as QueryReadMarksResponse).marks.orEmpty()
        if (pageNo.element == 0) mReadMarks.clear()
        mReadMarks.addAll(page)
        thoughtNum.element = mReadMarks.size
        mThoughtCountTv.text = thoughtNum.element.toString() + context.getString(R.string.thought_suffix)
        mListAdapter.setNewData(ArrayList(mReadMarks))
        if (page.size < 10) {
            mListAdapter.loadMoreEnd()
        } else {
            pageNo.element++
            mListAdapter.loadMoreComplete()
        }
    }
}
