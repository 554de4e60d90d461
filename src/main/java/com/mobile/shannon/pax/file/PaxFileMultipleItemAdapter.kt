package com.mobile.shannon.pax.file

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.collection.MyCollectionsMultipleItemAdapter
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * The store's files as the collection's adapter shows them, as list rows (cover, name, last change
 * by kind); source names the page showing it ("my_collection", "discover", "me"). In choose mode
 * the rows whose ids are in chosenIds show as selected.
 */
class PaxFileMultipleItemAdapter(data: List<PaxDoc>, val source: String) :
    MyCollectionsMultipleItemAdapter<PaxDoc>(data.toMutableList()) {

    /** The ids of the rows chosen (choose mode). */
    var chosenIds: MutableList<Long> = ArrayList()

    /** Told the file whose options were asked for. */
    var onMoreClickListener: ((Any?) -> Unit)? = null

    init {
        mDisplayMode = 1
    }

    /** The context the rows were made in. */
    fun contextOf() = mContext

    override fun convert(helper: BaseViewHolder, item: PaxDoc) {
        super.convert(helper, item)
        helper.itemView.isSelected = item.paxId in chosenIds
    }
}
