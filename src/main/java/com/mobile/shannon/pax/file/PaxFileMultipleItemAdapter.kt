package com.mobile.shannon.pax.file

import com.mobile.shannon.pax.entity.file.common.PdfFile
import com.mobile.shannon.pax.read.ReadHelper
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

    /** onMoreClickListener by the name the trash box's list (ResultCallback's case 21) sets. */
    var editToolListener by ::onMoreClickListener

    /** Whether a folder row opens the folder it sits in (the trash box's list: no). */
    var jumpToParentFolder = false

    init {
        mDisplayMode = 1
    }

    companion object {
        /** A PDF row tapped (MultiTypeClickListener's case 1) opens the PDF. */
        fun onPdfItemClick(adapter: PaxFileMultipleItemAdapter, pdf: PdfFile, position: Int) = ReadHelper.openReadableFile(adapter.contextOf(), pdf)
    }

    /** The context the rows were made in. */
    fun contextOf() = mContext

    override fun convert(helper: BaseViewHolder, item: PaxDoc) {
        super.convert(helper, item)
        helper.itemView.isSelected = item.paxId in chosenIds
    }
}
