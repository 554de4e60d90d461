package com.mobile.shannon.pax.user.pitayaservice.papercheck

/** One report of a paper check as buildReportItems lists it: its id, the paper's score, its name and its two links. */
data class PaperCheckResultItem(
    val reportId: String?,
    val paperScore: String,
    val name: String,
    val downloadUrl: String?,
    val reportUrl: String
)
