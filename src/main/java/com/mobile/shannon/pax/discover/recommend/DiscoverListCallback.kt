/*
 * Fills one section of a discover list item with a horizontal row of documents once a document
 * list arrives. The load lambdas pass an instance to WorkDocManager.loadDocs as its callback. When
 * invoked, it either hides the section's title and list, or shows them and puts a new layout
 * manager, the outer adapter's shared decoration and a new PaxFileMultipleItemAdapter into the
 * RecyclerView. Item clicks and the header button's click go back to the
 * DiscoverMultipleItemAdapter. Mode 0 fills the collection section, which has an import button,
 * and any other mode fills the work section, which has a new-story button.
 */
package com.mobile.shannon.pax.discover.recommend

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverMultipleItemAdapter
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter

class DiscoverListCallback(
    private val holder: BaseViewHolder,
    private val adapter: DiscoverMultipleItemAdapter,
    // 0 fills the collection section, any other value the work section
    private val mode: Int,
) : (List<PaxDoc>?) -> Unit {
    override fun invoke(list: List<PaxDoc>?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a non-null list. Docs whose type equals the UNKNOWN request type
                // are dropped before the emptiness check. For example, three docs with two unknown
                // leave one doc, and a list of only unknown docs hides the section.
                val docs = list!!.filter { it.type != PaxFileType.UNKNOWN.requestType }
                if (docs.isEmpty()) {
                    holder.getView<View>(R.id.mTitleContainer).isVisible = false
                    holder.getView<View>(R.id.mList).isVisible = false
                } else {
                    holder.getView<View>(R.id.mTitleContainer).isVisible = true
                    holder.getView<View>(R.id.mList).isVisible = true
                    val rvAccount = holder.getView<RecyclerView>(R.id.mList)
                    val rvAccountLayoutManager = LinearLayoutManager(holder.itemView.context)
                    rvAccountLayoutManager.orientation = RecyclerView.HORIZONTAL
                    rvAccount.layoutManager = rvAccountLayoutManager
                    val decoration = adapter.decoration
                    // Removing before adding keeps exactly one copy of the shared decoration when
                    // the same holder is filled again; adding alone would apply its offsets once
                    // more on every refill.
                    rvAccount.removeItemDecoration(decoration)
                    rvAccount.addItemDecoration(decoration)

                    // A new adapter over the filtered docs replaces any earlier one, and each
                    // click passes this adapter and the tapped position to the outer adapter.
                    val fileListAdapter = PaxFileMultipleItemAdapter(docs, "discover")
                    fileListAdapter.setOnItemClickListener { _, _, position ->
                        adapter.onItemClick(fileListAdapter, position)
                    }
                    rvAccount.adapter = fileListAdapter

                    holder.getView<TextView>(R.id.mImportTv).setOnClickListener {
                        adapter.onClickImport()
                    }
                }
            }

            else -> {
                // Unlike mode 0, nothing is filtered here: a null or empty list hides the section,
                // and a non-empty list goes to the adapter as given.
                if (list.isNullOrEmpty()) {
                    holder.getView<View>(R.id.mTitleContainer).isVisible = false
                    holder.getView<View>(R.id.mList).isVisible = false
                } else {
                    holder.getView<View>(R.id.mTitleContainer).isVisible = true
                    holder.getView<View>(R.id.mList).isVisible = true
                    val rvAccount = holder.getView<RecyclerView>(R.id.mList)
                    val rvAccountLayoutManager = LinearLayoutManager(holder.itemView.context)
                    rvAccountLayoutManager.orientation = RecyclerView.HORIZONTAL
                    rvAccount.layoutManager = rvAccountLayoutManager
                    val decoration = adapter.decoration
                    rvAccount.removeItemDecoration(decoration)
                    rvAccount.addItemDecoration(decoration)

                    val fileListAdapter = PaxFileMultipleItemAdapter(list, "discover")
                    fileListAdapter.setOnItemClickListener { _, _, position ->
                        adapter.onItemClick(fileListAdapter, position)
                    }
                    rvAccount.adapter = fileListAdapter

                    holder.getView<TextView>(R.id.mNewStoryTv).setOnClickListener {
                        adapter.onClickAdd()
                    }
                }
            }
        }
    }
}
