package com.mobile.shannon.pax.entity.doc

/**
 * A local document waiting for its sync, with what to tell its caller (the server id, the doc;
 * syncPendingDocsJob: what the server answered, or why it failed).
 */
data class SyncLocalIdEntity(
    val localId: String?,
    val callback: ((Long?) -> Unit)?,
    val webCallback: ((PaxLocalDoc?) -> Unit)?,
    val onSuccess: ((Any?) -> Unit)? = null,
    val onFail: ((String) -> Unit)? = null
)
