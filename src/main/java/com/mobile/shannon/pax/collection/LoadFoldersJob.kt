/*
 * Loads every entry of the fragment's current directory in one request, using page 0 with a page
 * size of Int.MAX_VALUE, and passes the result to FolderChooseCallback kind 0.
 */
package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.controllers.WorkDocManager

class LoadFoldersJob(private val fragment: FolderChooseDialogFragment) {
    suspend fun invoke() {
        WorkDocManager.getFolderFiles(
            folderId = fragment.mCurrentDirId,
            page = 0,
            pageSize = Int.MAX_VALUE,
            callback = FolderChooseCallback(fragment, 0)
        )
    }
}
