/*
 * Asks the document api to move every listed id into toFolder.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.MoveFileRequest

suspend fun moveFilesToFolder(paxIdList: List<Long>, toFolder: Long) =
    WorkDocManager.api.moveFile(MoveFileRequest(paxIdList, toFolder))
