package com.mobile.shannon.pax.controllers

/** The report paperId among the user's paper check reports (GET duplicate_checking/paper_report_list). */
suspend fun paperCheckResultRequest(paperId: Long) = with(UserSession.api.getPaperReportList(null, 0, 100)) {
    result + easy_essay_results.orEmpty() + free_dc_results.orEmpty()
}.first { it.id.toLong() == paperId }
