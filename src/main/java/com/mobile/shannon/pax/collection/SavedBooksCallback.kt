package com.mobile.shannon.pax.collection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.user.my.MyAdapter
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * type picks the work (written from its one built caller). 6: the Me page's saved row gets the
 * collection's files, with a "check_all" entry after them; the list shows when there is a file,
 * else the empty hint.
 */
class SavedBooksCallback(
    val adapter: MyAdapter,
    val listRv: RecyclerView,
    val emptyHintLayout: View,
    val importBtn: View,
    val helper: BaseViewHolder,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val docs = (response as List<*>).map { it as PaxDoc }.toMutableList()
        docs.add(PaxDoc("check_all"))
        adapter.fileAdapter?.setNewData(docs)
        listRv.setGoneIf(docs.size <= 1)
        emptyHintLayout.setVisibleIf(docs.size <= 1)
    }
}
