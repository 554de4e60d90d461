package com.mobile.shannon.pax.controllers

import android.net.ConnectivityManager
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import db.LocalDocCallable
import kotlinx.coroutines.delay

/**
 * Walks every pending sync entry. Entries with a null or blank localId are skipped and get no
 * callback.
 */
suspend fun syncPendingDocsJob(immediately: Boolean) {
    // A non-immediate sync waits three seconds before starting.
    if (!immediately) {
        delay(3000L)
    }
    val entries = PaxApiProvider.syncEntries
    for (entry in entries) {
        val localId = entry.localId
        if (localId == null || localId.isBlank()) {
            continue
        }
        // Connectivity is rechecked for each entry, so entries reached after a drop get the
        // network error instead.
        val cm = app.utils.sApplication.getSystemService("connectivity") as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isAvailable) {
            val nodeId = entry.localId
            val doc: PaxLocalDoc? = if (nodeId != null && !nodeId.isBlank()) {
                val localId1 = nodeId
                val dao = PaxApiProvider.docDao
                val query = RoomSQLiteQuery.acquire("SELECT * FROM pax_local_doc_table WHERE localId == ?", 1)
                query.bindString(1, localId1)
                val signal = DBUtil.createCancellationSignal()
                // Room runs the lookup off the caller's thread, and cancelling the coroutine
                // cancels the query through the signal.
                CoroutinesRoom.execute(dao.db, false, signal, LocalDocCallable(dao, query, 1)) as PaxLocalDoc?
            } else {
                null
            }
            // When no stored doc exists, onFail receives the no-local-doc hint.
            if (doc == null) {
                kotlin.collections.q_2.v(CaseDispatcher(4, entry), entries)
                val onFail = entry.onFail
                if (onFail != null) {
                    val fail = PaxApplication.getInstance().getString(R.string.no_local_doc_hint)
                    onFail.invoke(fail)
                }
            }
            // Runs for every entry that had network, whether or not a doc was found.
            PaxApiProvider.executeSync(doc, entry.onSuccess, entry.onFail)
        } else {
            val onFail = entry.onFail
            if (onFail != null) {
                val noNetwork = PaxApplication.getInstance().getString(R.string.network_error)
                onFail.invoke(noNetwork)
            }
        }
    }
}
