package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** Fills result with the work folder's ten latest files from the server (the writer home's recent works). */
suspend fun LoadRecentDocsCoroutine(result: ArrayList<PaxDoc>) {
    WorkDocManager.getFolderFiles(PaxFolderType.WORK.id, sort = "time_desc", page = 0, pageSize = 10) {
        @Suppress("UNCHECKED_CAST")
        result.addAll(it as List<PaxDoc>)
    }
}
