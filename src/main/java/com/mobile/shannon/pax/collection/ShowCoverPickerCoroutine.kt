/*
 * Uploads the picked local image as a cover through FontController.uploadCover, handing it four
 * callbacks. The two SetCoversAction callbacks reload and select from the cover list. The two
 * SelectCoverAction callbacks only preselect an existing cover. Every callback ends by deleting
 * the local file and hiding the preview.
 */
package com.mobile.shannon.pax.collection

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

suspend fun showCoverPicker(coverRv: RecyclerView, localResult: LocalShareImageInfo, coverIv: ImageView, getCovers: () -> List<FolderCoverInfo>, selectCover: (FolderCoverInfo?) -> Unit) {
    FontController.uploadCover(localResult.path,
        SetCoversAction(coverRv, localResult, coverIv, getCovers, selectCover, 0),
        SetCoversAction(coverRv, localResult, coverIv, getCovers, selectCover, 1),
        SelectCoverAction(coverRv, localResult, coverIv, selectCover, 1),
        SelectCoverAction(coverRv, localResult, coverIv, selectCover, 2)
    )
}
