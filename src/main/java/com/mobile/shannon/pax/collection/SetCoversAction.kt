/*
 * Acts as a callback whose list argument is ignored. After closing the loading dialog, it replaces
 * the adapter's covers with a fresh list from getCovers, selects one and scrolls to the end. It
 * then deletes the local image file and hides the preview.
 */
package com.mobile.shannon.pax.collection

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setInvisibleIf

class SetCoversAction(
    val coverRv: RecyclerView,
    val localResult: LocalShareImageInfo,
    val coverIv: ImageView,
    val getCovers: () -> List<FolderCoverInfo>,
    val selectCover: (FolderCoverInfo?) -> Unit,
    val branch: Int
) :
    (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        DialogHelper.dismissLoading()

        // Without a FolderCoversAdapter, the list is left alone, but the file cleanup below still
        // runs.
        val adapter = coverRv.adapter as? FolderCoversAdapter
        if (adapter != null) {
            adapter.setNewData(getCovers())

            // select the cover with the largest id
            selectCover(adapter.data.find { it.id == adapter.data.maxOf { cover -> cover.id } })

            // Int.MAX_VALUE scrolls as far down as the list allows, bringing its last covers into
            // view.
            coverRv.smoothScrollBy(0, Int.MAX_VALUE)
        }

        com.blankj.utilcode.util.FileUtils.delete(localResult.path)
        coverIv.setInvisibleIf(true)
    }
}
