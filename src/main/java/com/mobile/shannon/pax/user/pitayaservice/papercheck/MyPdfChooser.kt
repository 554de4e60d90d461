package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * The pick of PDFs from the collection for the self-built library, as PaperCheckProductAdapter
 * calls it (the sources' collection/MyCollectionDialogHelper.MyPdfChooseAdapter, still in
 * src/pending, keeps its picks as selectedDocIds and has no loadMyPdfs).
 */
object MyPdfChooser {
    /** The PDFs of the collection folder (the first 20), or none when the request fails. */
    suspend fun loadMyPdfs(): List<PaxDoc> {
        var docs: List<PaxDoc> = emptyList()
        @Suppress("UNCHECKED_CAST")
        WorkDocManager.queryCollection(PaxFolderType.COLLECTION.id, null, page = 0, types = listOf(PaxFileType.PDF.requestType)) {
            docs = (it as? List<PaxDoc>).orEmpty()
        }
        return docs
    }

    /** The PDFs by title; a tap picks or drops one (selectedList, in the order picked). */
    class MyPdfChooseAdapter(list: List<PaxDoc>) : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.item_pdf_choose, list) {
        val selectedList = mutableListOf<PaxDoc>()

        init {
            setOnItemClickListener { _, _, position ->
                val doc = data[position]
                if (!selectedList.remove(doc)) selectedList.add(doc)
                notifyItemChanged(position)
            }
        }

        override fun convert(holder: BaseViewHolder, item: PaxDoc) {
            holder.setText(R.id.mSubTitleTv, item.metadata?.title())
            holder.itemView.setBackgroundColor(if (item in selectedList) Color.parseColor("#33eb4b80") else Color.TRANSPARENT)
        }
    }
}
