package com.mobile.shannon.pax.entity.doc

/**
 * A document the writing page keeps on the device (WorkDocManager.createLocalDoc): its local id,
 * its server id once it has one, its folder, name, preview and text.
 */
data class H5LocalPaxDocRequest(
    var localId: String? = null,
    var paxId: Long? = null,
    val parentId: Long? = null,
    val name: String? = null,
    val previewString: String? = null,
    val content: String? = null
)
