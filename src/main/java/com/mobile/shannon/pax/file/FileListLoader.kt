/*
 * Refreshes the documents in the fragment's list through WorkDocManager. The business type comes
 * from the fragment's class, and when the refresh completes the loading dialog closes and the
 * fragment reloads.
 */
package com.mobile.shannon.pax.file

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.util.dialog.DialogHelper

class FileListLoader(private val fragment: PaxFileListBaseFragment) {
    suspend fun load() {
        // A fragment whose adapter is not set yet sends an empty list rather than null.
        val docs = fragment.adapter?.data ?: emptyList()
        val bizType = if (fragment is MyWorkFragment) "BIZ_TYPE_WORK" else "BIZ_TYPE_COLLECTION"
        WorkDocManager.refreshDocs(
            docs,
            bizType,
            // CaseDispatcher's case 14, moved here: the loading dialog closes and the list loads again.
            { _ ->
                DialogHelper.dismissLoading()
                fragment.refresh()
            }
        )
    }
}
