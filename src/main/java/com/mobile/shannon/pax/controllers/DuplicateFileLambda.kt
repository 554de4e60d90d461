/*
 * Returns a suspend block that asks the document API to copy file paxId.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.DuplicateFileRequest

internal fun duplicateFileLambda(paxId: Long) = suspend {
    WorkDocManager.api.copyFile(DuplicateFileRequest(paxId))
}
