package com.mobile.shannon.pax.entity.read

/**
 * A sample as the web page shows it; header, content and footer are HTML. parent is the folder
 * it is collected in, 0 when it is not collected.
 */
data class PcReadResponse(
    val parent: Int?,
    val title: String?,
    val header: String?,
    val content: String?,
    val footer: String?
)
