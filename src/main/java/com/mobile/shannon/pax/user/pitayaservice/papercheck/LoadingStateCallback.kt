package com.mobile.shannon.pax.user.pitayaservice.papercheck

/**
 * One link of a paper check report (a row of PaperCheckReportUrlAdapter; not in the sources, written
 * from its callers): label names it, url is the file to download, shareUrl the online report.
 */
data class LoadingStateCallback(
    val fileName: String?,
    val title: String?,
    val label: String?,
    val url: String?,
    val shareUrl: String?
)
