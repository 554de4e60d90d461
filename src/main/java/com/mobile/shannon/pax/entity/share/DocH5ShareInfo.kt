package com.mobile.shannon.pax.entity.share

/** What a document page sends when the user shares it: the document's id and title. */
data class DocH5ShareInfo(val id: String? = null, val title: String? = null)
