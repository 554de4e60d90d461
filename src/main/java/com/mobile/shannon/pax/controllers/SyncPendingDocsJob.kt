/*
 * Walks WorkDocManager's pending sync entries, loads each entry's local document and passes it to
 * WorkDocManager.executeSync. Failures are reported as strings to the entry's onFail callback.
 */
package com.mobile.shannon.pax.controllers

import android.net.ConnectivityManager
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import kotlinx.coroutines.delay

suspend fun syncPendingDocsJob(immediately: Boolean) {
    if (!immediately) {
        // Unless immediately is set, waits three seconds before reading the entries.
        delay(3000L)
    }
    val entries = WorkDocManager.syncEntries
    for (entry in entries) {
        val localId = entry.localId
        // Entries with no usable localId are skipped and get no callback.
        if (localId == null || localId.isBlank()) {
            continue
        }
        // Connectivity is checked again for each entry, so one run can sync some entries and
        // report network errors for others.
        val cm = PaxApplication.sApplication.getSystemService("connectivity") as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isAvailable) {
            val nodeId = entry.localId
            val doc: PaxLocalDoc? = if (nodeId != null && !nodeId.isBlank()) {
                val localId1 = nodeId
                // Room runs the lookup off the caller's thread (LocalDocDao.getDoc).
                WorkDocManager.localDocDao.getDoc(localId1)
            } else {
                null
            }
            if (doc == null) {
                // Removes every entry that shares this localId, not only the current one.
                entries.removeAll { it.localId == entry.localId }
                val onFail = entry.onFail
                if (onFail != null) {
                    val fail = PaxApplication.sApplication.getString(R.string.no_local_doc_hint)
                    onFail.invoke(fail)
                }
            }
            WorkDocManager.executeSync(doc, entry.onSuccess, entry.onFail)
        } else {
            // With no network the entry stays in the list and only its onFail callback is told.
            val onFail = entry.onFail
            if (onFail != null) {
                val noNetwork = PaxApplication.sApplication.getString(R.string.network_error)
                onFail.invoke(noNetwork)
            }
        }
    }
}
