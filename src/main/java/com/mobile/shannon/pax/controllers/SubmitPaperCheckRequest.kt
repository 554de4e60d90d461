package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResult

/** Checks the papers of the given reports again, each with its report's product (POST duplicate_checking/submit). */
suspend fun submitPaperCheckRequest(items: List<Any?>) =
    items.map { (it as PaperCheckResult).run { submitDuplicate(specification_id, original_doc_id.toString()) } }
