package com.mobile.shannon.pax.entity.read

/**
 * Whose read marks to export: the user's thoughts on the text readType/readId.
 */
data class ReadMarkExportRequest(val readId: String?, val readType: String?)
