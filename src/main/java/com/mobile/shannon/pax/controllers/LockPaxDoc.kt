/*
 * Deferred lock change that updates the local docs through setLockRecursive and saves the cached
 * docs before sending the lock request to the server.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.LockPaxDocRequest

fun LockPaxDoc(
    paxId: Long,
    isLock: Boolean
) = suspend {
    WorkDocManager.setLockRecursive(paxId, isLock)
    WorkDocManager.saveWorkFiles(WorkDocManager.cachedDocs)

    WorkDocManager.api.lockPaxDoc(
        LockPaxDocRequest(
            pax_id = paxId,
            lock = isLock
        )
    )
}
