/*
 * Asks the server to open sharing for the document's paxId through WorkDocManager.executeRequest.
 * Only on a SuccessResult does it mark the metadata, if given, as shared, show the returned URL
 * and toast the refresh-success string; any other result changes nothing.
 */
package com.mobile.shannon.pax.share

import android.widget.TextView
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

/**
 * 生成分享链接，更新UI。
 */
suspend fun ShareDocSuccessLambda(
    paxDoc: PaxDoc,
    currentData: PaxFileMetadata?,
    mShareUrlTV: TextView
) {
    val response = WorkDocManager.executeRequest { WorkDocManager.api.openShare(paxDoc.paxId) }
    if (response is SuccessResult) {
        currentData?.let {
            // A null share URL is stored as an empty string, while the TextView below receives the
            // null itself.
            it.setShareStatus(true, response.data.shareUrl ?: "")
        }
        mShareUrlTV.text = response.data.shareUrl
        SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.refresh_success))
    }
}
