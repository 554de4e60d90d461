/*
 * Acts as a no-argument callback for a cover upload step. It closes the loading dialog and
 * preselects an existing cover from the adapter's list. It then deletes the local image file and
 * hides the preview image.
 */
package com.mobile.shannon.pax.collection

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setInvisibleIf

class SelectCoverAction(val coverRv: RecyclerView, val localResult: LocalShareImageInfo, val coverIv: ImageView, val selectCover: (FolderCoverInfo?) -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        DialogHelper.dismissLoading()

        val adapter = coverRv.adapter as? FolderCoversAdapter
        if (adapter != null) {
            // This picks the first cover with a positive id, or passes null if there is none.
            selectCover(adapter.data.find { it.id > 0 })
        }

        com.blankj.utilcode.util.FileUtils.delete(localResult.path)
        coverIv.setInvisibleIf(true)
    }
}
