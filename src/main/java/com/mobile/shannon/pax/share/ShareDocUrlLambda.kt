/*
 * Opens sharing for the document with the same openShare request. Only on a SuccessResult does it
 * record the share URL on the metadata, if present, show the URL, and switch the view from the
 * not-shared container to the shared one.
 */
package com.mobile.shannon.pax.share

import android.view.View
import android.widget.TextView
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * @param paxDoc 要分享的文档。
 * @param currentData 可空的 [PaxFileMetadata] 对象。
 * @param mShareUrlTV 显示分享链接的 TextView 组件。
 * @param mShareContainer 显示已分享状态的容器视图。
 * @param mNoShareContainer 显示未分享状态的容器视图。
 */
suspend fun ShareDocUrlLambda(
    paxDoc: PaxDoc,
    currentData: PaxFileMetadata?,
    mShareUrlTV: TextView,
    mShareContainer: View?,
    mNoShareContainer: View?
) {
    val response = WorkDocManager.executeRequest { WorkDocManager.api.openShare(paxDoc.paxId) }
    if (response is SuccessResult) {
        currentData?.let {
            it.setShareStatus(true, response.data.shareUrl ?: "")
        }
        mShareUrlTV.text = response.data.shareUrl
        // Both containers must be non-null once the request succeeds; otherwise !! throws
        // NullPointerException after the metadata and text have already been updated.
        mShareContainer!!.setVisibleIf(true)
        mNoShareContainer!!.setGoneIf(true)
    }
}
