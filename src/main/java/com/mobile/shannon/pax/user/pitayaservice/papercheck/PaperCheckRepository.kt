package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.fetchNoArgJob
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltDoc
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider

/**
 * The self-built library of the paper check (not in the sources; written from
 * PaperCheckProductAdapter's calls) on the duplicate_checking/user_share requests; the share state
 * and the adding go through the first commit's fetchNoArgJob, the share coroutines (to
 * UserSession.saveBooleanSetting) and FetchByPaxIds. A failed request reads as empty, not shared,
 * or nothing done.
 */
object PaperCheckRepository {
    suspend fun querySelfBuiltDocs(): List<SelfBuiltDoc> =
        runCatching { UserSession.api.getSelfBuiltLibraryFiles().result }.getOrNull().orEmpty()

    suspend fun querySharedDocCount(): Int =
        runCatching { UserSession.api.getSelfBuiltLibraryFiles().shared_count }.getOrDefault(0)

    suspend fun isSelfBuiltDocsShared(): Boolean =
        runCatching { fetchNoArgJob().isOpen }.getOrDefault(false)

    /** Through the first commit's paperCheckFetchWithFlagCoroutine (open) and paperCheckFetchCoroutine (close). */
    suspend fun updateShareState(open: Boolean) {
        if (open) paperCheckFetchWithFlagCoroutine() else paperCheckFetchCoroutine()
    }

    suspend fun deleteSelfBuiltDoc(doc: SelfBuiltDoc) {
        runCatching { UserSession.api.deleteSelfBuiltLibraryFile(doc.id) }
    }
}

/**
 * Adds the PDFs picked from the collection (their ids) to the self-built library, then shows the
 * products again (PaperCheckReleaseCallback type 1; a failed request only closes the loading).
 */
suspend fun PaperCheckReleaseActivity.importSelfBuiltDocs(list: List<*>) =
    UserSession.syncBookReadRecords(list.filterIsInstance<Long>(), ReadActivityProvider(20), PaperCheckReleaseCallback(this, 1))
