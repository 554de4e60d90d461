package com.mobile.shannon.pax.entity.doc

/** A local document waiting for its sync, with what to tell its caller (the server id, the doc). */
data class SyncLocalIdEntity(
    val localId: String?,
    val callback: ((Long?) -> Unit)?,
    val webCallback: ((PaxLocalDoc?) -> Unit)?
)
