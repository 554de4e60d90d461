package com.mobile.shannon.pax.entity.read

/**
 * paxID is the document the marks were exported to.
 */
data class ReadMarkExportResponse(val paxID: Long)
