package com.mobile.shannon.pax.collection

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PdfFile
import ui.extensions.loadImage

object MyCollectionDialogHelper {

    fun showFolderChooseDialog(activity: AppCompatActivity, paxId: Long, doc: PaxDoc? = null, list: ArrayList<PaxDoc>? = null, callback: FolderChooseCallback? = null) {
        FolderChooseDialogFragment().apply {
            // paxId is passed under the "folder_id" key.
            arguments = Bundle().apply { putLong("folder_id", paxId) }
            this.doc = doc
            this.list = list
            this.callback = callback
        }.show(activity.supportFragmentManager, "CollectionChooseFolderDialogFragment")
    }

    /** The PDFs of the collection folder (the first 20), or none when the request fails. */
    suspend fun loadMyPdfs(): List<PaxDoc> {
        var docs: List<PaxDoc> = emptyList()
        @Suppress("UNCHECKED_CAST")
        WorkDocManager.queryCollection(PaxFolderType.COLLECTION.id, null, page = 0, types = listOf(PaxFileType.PDF.requestType)) {
            docs = (it as? List<PaxDoc>).orEmpty()
        }
        return docs
    }

    class MyPdfChooseAdapter(dataSet: List<PaxDoc>) : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.item_pdf_choose, dataSet) {

        /**
         * Insertion order is kept and an id is held at most once.
         */
        val selectedDocIds = LinkedHashSet<Long>()

        override fun convert(holder: BaseViewHolder, item: PaxDoc) {
            val metadata = item.metadata
            // Only PDF metadata is bound. Other items leave the recycled views unchanged.
            if (metadata is PdfFile) {
                holder.getView<ViewGroup?>(R.id.mSelectedCoverLayout)?.apply {
                    background = if (selectedDocIds.contains(item.paxId)) ContextCompat.getDrawable(mContext, R.drawable.shape_pink_stroke_bg) else null
                }

                holder.getView<ImageView?>(R.id.mSelectedIv)?.apply {
                    // Resource 0 clears the image when the item is not selected.
                    setImageResource(if (selectedDocIds.contains(item.paxId)) R.drawable.ic_selected_fill else 0)
                }

                holder.getView<ImageView>(R.id.mImageIv).loadImage(R.drawable.ic_file_pdf, metadata.thumbnail)
                holder.getView<TextView?>(R.id.mSubTitleTv)?.text = item.metadata?.title()
            }
        }
    }
}
