/*
 * Asks the document API to rename the file with this pax id to newName.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.RenameFileRequest

suspend fun renameDocFile(paxId:Long, newName:String) =
    WorkDocManager.api.renameFile(RenameFileRequest(paxId,newName))
