/*
 * Builds the bottom-sheet dialogs and list adapters for managing collection folders: creating a
 * folder with a chosen cover, changing a folder's cover, choosing a target folder and picking
 * PDFs. The cover dialog keeps its state in shared Ref holders (the current cover and the dialog
 * itself), which the click listeners, the local selectCover function and the helper action classes
 * all read and write. Picking a cover from the grid, adding a custom one or deleting one each goes
 * through selectCover, so the grid highlight, name colour, preview image and delete button stay in
 * step. Confirming hands the name and cover id to FolderRepository, then hides the loading state
 * and closes the sheet.
 */
package com.mobile.shannon.pax.collection

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils as j_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppFuncDispatcher
import com.mobile.shannon.pax.collection.DefaultFolderCovers
import com.mobile.shannon.pax.controllers.FolderCoverHelper
import com.mobile.shannon.pax.controllers.FolderRepository
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PdfFile
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper as DialogStateHolder
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.extensions.loadImage
import ui.extensions.setVisibleIf as setVisible

object MyCollectionDialogHelper {

    fun showCreateFolderWithCoverManageDialog(action: String, context: Context?, paxId: Long, bizType: String, folder: Folder? = null) {
        // Without a context nothing can be inflated, so the call silently does nothing.
        if (context == null) return

        val content = View.inflate(context, R.layout.dialog_create_folder_with_cover, null)
        // The listeners below are registered before the dialog exists, so they reach it through
        // this holder, which is only filled after show() at the end.
        val dialogRef = Ref.ObjectRef<BottomSheetDialog>()

        val coverRv = content.findViewById<RecyclerView>(R.id.mCoverRv)
        val closeBtn = content.findViewById<TextView>(R.id.mCloseBtn)
        val titleTv = content.findViewById<TextView>(R.id.mTitleTv)
        val nameEditTv = content.findViewById<TextView>(R.id.mNameEditTv)
        val folderNameTv = content.findViewById<TextView>(R.id.mFolderNameTv)
        val confirmBtn = content.findViewById<TextView>(R.id.mConfirmBtn)
        val workCoverLayout = content.findViewById<View>(R.id.mWorkCoverLayout)
        val collectionCoverLayout = content.findViewById<View>(R.id.mCollectionCoverLayout)
        val workCoverIv = content.findViewById<ImageView>(R.id.mWorkCoverIv)
        val collectionCoverIv = content.findViewById<ImageView>(R.id.mCollectionCoverIv)
        val workCoverIv1 = content.findViewById<ImageView>(R.id.mWorkCoverIv1)
        val collectionCoverIv1 = content.findViewById<ImageView>(R.id.mCollectionCoverIv1)
        val deleteCoverBtn = content.findViewById<View>(R.id.mDeleteCoverBtn)
        val selectCustomCoverBtn = content.findViewById<TextView>(R.id.mSelectCustomCoverBtn)

        // Any bizType other than "BIZ_TYPE_WORK" is treated as a collection, so the collection
        // views are the default.
        val targetCoverLayout = if (bizType == "BIZ_TYPE_WORK") workCoverLayout else collectionCoverLayout
        val targetCoverIv = if (bizType == "BIZ_TYPE_WORK") workCoverIv else collectionCoverIv
        val targetCoverIv1 = if (bizType == "BIZ_TYPE_WORK") workCoverIv1 else collectionCoverIv1

        workCoverLayout.setVisible(bizType == "BIZ_TYPE_WORK")
        collectionCoverLayout.setVisible(bizType != "BIZ_TYPE_WORK")

        val selectedCoverId = folder?.coverId
        // The folder's cover is looked up in the four default lists in order and the first match
        // wins. With no folder or no coverId, every predicate is false and the fallback is used:
        // cover 1 for work, cover 26 for collections. first() throws if that id is missing from
        // its list.
        val initialCover = DefaultFolderCovers.workCovers.find { selectedCoverId != null && it.id == selectedCoverId }
            ?: DefaultFolderCovers.collectionCovers.find { selectedCoverId != null && it.id == selectedCoverId }
            ?: DefaultFolderCovers.workMoreCovers.find { selectedCoverId != null && it.id == selectedCoverId }
            ?: DefaultFolderCovers.collectionMoreCovers.find { selectedCoverId != null && it.id == selectedCoverId }
            ?: if (bizType == "BIZ_TYPE_WORK") DefaultFolderCovers.workCovers.first { it.id == 1 } else DefaultFolderCovers.collectionCovers.first { it.id == 26 }

        // Mutable holder for the current cover. It is shared with selectCover, the grid adapter's
        // listener and RemoveCoverAction, and it can later become null when the last cover is
        // removed.
        val selectedCover = Ref.ObjectRef<FolderCoverInfo>().apply { element = initialCover }
        FolderCoverHelper.loadCoverImage(targetCoverIv, initialCover.id, selectedCover.element?.thumbnail, bizType)

        // An unknown action, or "create_folder" with an unknown bizType, leaves the title empty.
        titleTv.text = when (action) {
            "create_folder" -> when (bizType) {
                "BIZ_TYPE_WORK" -> d_2.k(R.string.create_work_collection)
                "BIZ_TYPE_COLLECTION" -> d_2.k(R.string.create_new_folder)
                else -> ""
            }

            "change_folder_cover" -> e.h("更换封面", "Change cover")
            else -> ""
        }

        closeBtn.setOnClickListener { dialogRef.element.dismiss() }

        confirmBtn.setOnClickListener {
            when (action) {
                "create_folder" -> {
                    d_2.i(context).launch {
                        DialogStateHolder.showLoading(context)
                        // The cover id is null when selectCover has been given null, for example
                        // after the last custom cover was deleted.
                        FolderRepository.createFolder(nameEditTv.text.toString(), paxId, selectedCover.element?.id, bizType) {
                            DialogStateHolder.dismissLoading()
                            dialogRef.element.dismiss()
                        }
                    }
                }

                "change_folder_cover" -> {
                    d_2.i(context).launch {
                        DialogStateHolder.showLoading(context)
                        FolderRepository.updateFolderCover(paxId, selectedCover.element!!.id, bizType) {
                            DialogStateHolder.dismissLoading()
                            dialogRef.element.dismiss()
                        }
                    }
                }
            }
        }

        // The name field is only used when creating. When changing a cover, the folder keeps its
        // existing name.
        nameEditTv.setVisible(action == "create_folder")

        // Default name shown before the user edits it; this text is what createFolder receives.
        nameEditTv.text = if (bizType == "BIZ_TYPE_WORK") context.getString(R.string.my_work_collection) else context.getString(R.string.my_folder)
        nameEditTv.setOnClickListener {
            context.showFolderNameEditDialog(
                MyCollectionDialogHelper.SetFolderNameCallback(nameEditTv, folderNameTv)
            )
        }

        // Colour starts from the folder's own colour, white when there is none; selectCover later
        // replaces it with the chosen cover's text colour.
        folderNameTv.setTextColor(Color.parseColor(folder?.colorString ?: "#FFFFFF"))
        folderNameTv.text = if (!folder?.name.isNullOrBlank()) folder?.name else {
            if (bizType == "BIZ_TYPE_WORK") context.getString(R.string.my_work_collection) else context.getString(R.string.my_folder)
        }
        // Tapping the preview name reuses the edit field's click handler, but only in create mode.
        folderNameTv.setOnClickListener {
            if (action == "create_folder") {
                nameEditTv.performClick()
            }
        }

        // ---------- Select Cover Logic ---------- //
        fun selectCover(cover: FolderCoverInfo?) {
            selectedCover.element = cover
            val adapter = coverRv.adapter as? FolderCoversAdapter
            if (adapter != null) {
                adapter.selectedId = selectedCover.element?.id ?: -1
                adapter.notifyDataSetChanged()
            }
            folderNameTv.setTextColor(Color.parseColor(selectedCover.element?.text_color_string ?: "#FFFFFF"))

            FolderCoverHelper.loadCoverImage(targetCoverIv, selectedCover.element?.id, selectedCover.element?.thumbnail, bizType)
            deleteCoverBtn.setVisible(FolderCoverHelper.isCustomCover(selectedCover.element?.id))
        }

        // ---------- Select Custom Cover Logic ---------- //
        fun allCovers() = mutableListOf<FolderCoverInfo>().apply {
            addAll(if (bizType == "BIZ_TYPE_WORK") DefaultFolderCovers.workCovers else DefaultFolderCovers.collectionCovers)
            addAll(if (bizType == "BIZ_TYPE_WORK") DefaultFolderCovers.workMoreCovers else DefaultFolderCovers.collectionMoreCovers)
        }

        fun selectCustomCover() {
            // Passes the target preview views, the grid and both local functions, so that a picked
            // custom cover can be shown and selected through selectCover.
            AppFuncDispatcher.pickCustomCover(
                context,
                CollectionDialogAction(
                    context,
                    targetCoverLayout,
                    targetCoverIv1,
                    targetCoverIv,
                    coverRv,
                    bizType,
                    ::allCovers,
                    ::selectCover
                )
            )
        }

        selectCustomCoverBtn.text = e.h("自定义封面", "Custom cover")
        selectCustomCoverBtn.setOnClickListener { selectCustomCover() }

        // ---------- Covers Recycler ---------- //
        coverRv.layoutManager = GridLayoutManager(context, 5)
        // Grid of five columns; the initial highlight matches the cover resolved above.
        val adapter = FolderCoversAdapter(allCovers()).apply {
            selectedId = selectedCover.element?.id ?: -1
            setOnItemClickListener(DialogItemClickListener(this, context, ::selectCover, dialogRef, 0))
        }
        coverRv.adapter = adapter

        // ---------- Delete cover ---------- //
        deleteCoverBtn.setVisible(FolderCoverHelper.isCustomCover(selectedCover.element?.id))
        // Deletion is confirmed in a separate dialog; RemoveCoverAction runs only after that
        // confirmation.
        deleteCoverBtn.setOnClickListener {
            AppFuncDispatcher.showDeleteFolderCoverConfirmDialog(
                context, MyCollectionDialogHelper.RemoveCoverAction(
                    selectedCover, coverRv, context, ::selectCover
                )
            )
        }

        // ---------- prepare dialog ---------- //
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogWithEdit).apply {
            setContentView(content)
            // Clears the sheet container's default background so the layout's own background
            // shows.
            window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            // Peek height equal to the screen height makes the sheet open at full height instead
            // of half-collapsed.
            behavior.peekHeight = j_2.getScreenHeight()
            show()
        }
        // Filled only after show(), so dismiss calls work only once the sheet is on screen.
        dialogRef.element = dialog
    }

    fun showFolderChooseDialog(activity: AppCompatActivity, paxId: Long, doc: PaxDoc? = null, list: ArrayList<PaxDoc>? = null, callback: FolderChooseCallback? = null) {
        // Only paxId travels in the arguments Bundle, under the key "folder_id"; doc, list and
        // callback are set as plain fields on the fragment.
        FolderChooseDialogFragment().apply {
            arguments = Bundle().apply { putLong("folder_id", paxId) }
            this.doc = doc
            this.list = list
            this.callback = callback
        }.show(activity.supportFragmentManager, "CollectionChooseFolderDialogFragment")
    }

    /** The PDFs of the collection folder (the first 20), or none when the request fails. */
    suspend fun loadMyPdfs(): List<PaxDoc> {
        // Stays empty unless the query callback runs before queryCollection returns; the result is
        // read only after the suspend call ends.
        var docs: List<PaxDoc> = emptyList()
        @Suppress("UNCHECKED_CAST")
        WorkDocManager.queryCollection(PaxFolderType.COLLECTION.id, null, page = 0, types = listOf(PaxFileType.PDF.requestType)) {
            // The cast checks only that the result is a List, not the type of its elements; a
            // non-list result gives an empty list.
            docs = (it as? List<PaxDoc>).orEmpty()
        }
        return docs
    }

    /**
     * Implements Function1 so it can be passed where a (String) -> Unit callback is expected; it
     * writes the new name into both the edit field and the preview.
     */
    private class SetFolderNameCallback(
        private val nameEditTv: TextView,
        private val folderNameTv: TextView,
    ) : Function1<String, Unit> {

        override fun invoke(folderName: String) {
            nameEditTv.text = folderName
            folderNameTv.text = folderName
        }
    }

    /**
     * Confirm action for deleting the selected custom cover. It updates the grid first, then
     * deletes on the server.
     */
    private class RemoveCoverAction(
        private val selectedCover: Ref.ObjectRef<FolderCoverInfo>,
        private val coverRv: RecyclerView,
        private val activity: Context,
        private val selectCover: (FolderCoverInfo?) -> Unit,
    ) : Function0<Unit> {

        override fun invoke() {
            // The id is captured before selectCover replaces the shared element; otherwise the
            // delete request would target the newly selected cover.
            val removedCoverId = selectedCover.element?.id
            (coverRv.adapter as? FolderCoversAdapter)?.apply {
                remove(data.indexOfFirst { removedCoverId != null && it.id == removedCoverId })
                // The selection moves to the first remaining cover with a positive id. For
                // example, after removing cover 105 it moves to the first positive-id cover in the
                // grid; if none is left, it becomes null.
                selectCover(data.firstOrNull { it.id > 0 })
            }
            // The server delete runs after the local removal and has no callback, so the grid does
            // not wait for the request.
            d_2.i(activity).launch {
                FolderRepository.deleteFolderCover(removedCoverId)
            }
        }
    }

    class MyPdfChooseAdapter(dataSet: List<PaxDoc>) : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.item_pdf_choose, dataSet) {

        /**
         * Ids of checked documents. A set makes repeated selection harmless, and the linked set
         * keeps the order in which ids were added.
         */
        val selectedDocIds = LinkedHashSet<Long>()

        /** The documents selected, in list order (aigc/ClickActionListener's case 4). */
        val items: List<PaxDoc> get() = data.filter { it.paxId in selectedDocIds }

        /**
         * Only items whose metadata is PdfFile are bound; other items leave the row's views
         * unchanged.
         */
        override fun convert(holder: BaseViewHolder, item: PaxDoc) {
            val metadata = item.metadata
            if (metadata is PdfFile) {
                holder.getView<ViewGroup?>(R.id.mSelectedCoverLayout)?.apply {
                    // Selected rows get the pink stroke background; unselected rows have it
                    // cleared to null.
                    background = if (selectedDocIds.contains(item.paxId)) ContextCompat.getDrawable(mContext, R.drawable.shape_pink_stroke_bg) else null
                }

                holder.getView<ImageView?>(R.id.mSelectedIv)?.apply {
                    // Resource 0 clears the tick image on unselected rows.
                    setImageResource(if (selectedDocIds.contains(item.paxId)) R.drawable.ic_selected_fill else 0)
                }

                // Shows the generic PDF icon, together with the file's thumbnail.
                holder.getView<ImageView>(R.id.mImageIv).loadImage(R.drawable.ic_file_pdf, metadata.thumbnail)
                holder.getView<TextView?>(R.id.mSubTitleTv)?.text = item.metadata?.title()
            }
        }
    }
}
