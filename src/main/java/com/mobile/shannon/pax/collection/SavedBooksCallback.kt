package com.mobile.shannon.pax.collection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiFunctionActivity
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.user.my.MyAdapter
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * type picks the work (written from its built callers). 6: the Me page's saved row gets the
 * collection's files, with a "check_all" entry after them; the list shows when there is a file,
 * else the empty hint. 5: the sentence page's tabs: the tapped one ("thought" or "question") lists
 * its marks.
 */
class SavedBooksCallback(
    val adapter: MyAdapter?,
    val listRv: RecyclerView?,
    val emptyHintLayout: View?,
    val importBtn: View?,
    val helper: BaseViewHolder?,
    val type: Int,
    val page: SentenceMultiFunctionActivity? = null
) : (Any?) -> Unit {
    constructor(page: SentenceMultiFunctionActivity) : this(null, null, null, null, null, 5, page)

    override fun invoke(response: Any?) {
        if (type == 5) {
            page!!.showMarks(response as String)
            return
        }
        val docs = (response as List<*>).map { it as PaxDoc }.toMutableList()
        docs.add(PaxDoc("check_all"))
        adapter!!.fileAdapter?.setNewData(docs)
        listRv!!.setGoneIf(docs.size <= 1)
        emptyHintLayout!!.setVisibleIf(docs.size <= 1)
    }
}
