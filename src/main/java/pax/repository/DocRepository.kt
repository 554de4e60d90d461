package pax.repository

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** The store's files as the choose-work sheet asks for them. */
object DocRepository : PaxRequestHelper() {
    /** count files of the types given in the folder, from the start-th on (GET store/files); callback gets them. */
    suspend fun queryDocs(folderId: Long, types: List<String>, start: Int, count: Int, callback: (List<PaxDoc>) -> Unit) {
        val result = executeRequest { WorkDocManager.api.getFiles(folderId, types, null, null, null, start, count, null) }
        @Suppress("UNCHECKED_CAST")
        if (result is SuccessResult<*>) callback(result.data as List<PaxDoc>)
    }
}
