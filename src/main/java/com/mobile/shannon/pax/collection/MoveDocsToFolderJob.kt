/*
 * Moves docs into the fragment's current directory. A single mDoc takes priority over mDocIds, and
 * a null or empty mDocIds yields an empty id list. Success goes to FolderChooseCallback kind 1 and
 * failure to kind 2.
 */
package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.controllers.WorkDocManager

class MoveDocsToFolderJob(private val fragment: FolderChooseDialogFragment) {
    suspend fun invoke() {
        WorkDocManager.moveDocs(
            ids = fragment.mDoc?.let { mutableListOf(it.paxId) } ?: fragment.mDocIds?.takeIf { it.isNotEmpty() } ?: emptyList(),
            targetFolderId = fragment.mCurrentDirId,
            bizType = fragment.bizType,
            onSuccess = FolderChooseCallback(fragment, 1),
            onFailure = FolderChooseCallback(fragment, 2)
        )
    }
}
