package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.doc.SyncLocalIdEntity
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * A predicate that matches items by localDoc's localId. An item of the wrong type for the mode
 * throws ClassCastException.
 */
class LocalIdMatcher(val localDoc: PaxLocalDoc, val mode: Int) : Function1<Any?, Boolean> {

    // Mode 1 matches a PaxDoc through its DeltaFile metadata; every other mode matches a SyncLocalIdEntity.
    override fun invoke(p1: Any?): Boolean {
        return when (mode) {
            // A PaxDoc whose metadata is not a DeltaFile is compared as a null localId.
            1 -> ((p1 as PaxDoc).metadata as? DeltaFile)?.localId == localDoc.localId
            else -> (p1 as SyncLocalIdEntity).localId == localDoc.localId
        }
    }
}
