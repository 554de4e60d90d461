/*
 * Asks the server to close sharing for the document's paxId. Only on a SuccessResult does it mark
 * the metadata, if given, as not shared with an empty URL, hide the shared container and show the
 * not-shared one.
 */
package com.mobile.shannon.pax.share

import android.view.View
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

suspend fun UnshareDocLambda(
    paxDoc: PaxDoc,
    currentData: PaxFileMetadata?,
    mShareContainer: View?,
    mNoShareContainer: View?
) {
    val response = WorkDocManager.executeRequest { WorkDocManager.api.closeShare(paxDoc.paxId) }
    if (response is SuccessResult) {
        currentData?.setShareStatus(false, "")
        // Both containers must be non-null here, or !! throws after the metadata has already
        // changed.
        mShareContainer!!.setGoneIf(true)
        mNoShareContainer!!.setVisibleIf(true)
    }
}
