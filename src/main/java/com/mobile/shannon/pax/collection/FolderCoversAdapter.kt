/*
 * Binds each cover by its id and thumbnail through FolderCoverHelper, and marks the one whose id
 * matches selectedId through the image view's selected state.
 */
package com.mobile.shannon.pax.collection

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.FolderCoverHelper
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo

/** The cover grid of the folder-cover dialog; the cover of selectedId is framed. */
class FolderCoversAdapter(data: List<FolderCoverInfo>) : BaseQuickAdapter<FolderCoverInfo, BaseViewHolder>(R.layout.item_folder_cover, data) {
    /**
     * -1 matches none of the built-in covers, whose ids are 1 to 4 and 26 to 29. Rows read this
     * value only when they are bound, so a change shows only after the list redraws.
     */
    var selectedId = -1

    override fun convert(helper: BaseViewHolder, item: FolderCoverInfo) {
        FolderCoverHelper.loadCoverImage(helper.getView<ImageView>(R.id.mCoverIv), item.id, item.thumbnail, null)
        helper.getView<ImageView>(R.id.mCoverIv).isSelected = item.id == selectedId
    }
}
