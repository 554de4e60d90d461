/*
 * Wraps a call to the user API's deletePaperReport, with the document id, type and id, in a
 * suspend lambda.
 */
package com.mobile.shannon.pax.controllers

fun copyDocCoroutine(original_doc_id: String, id: Int?, type: String) = suspend {
    UserSession.api.deletePaperReport(original_doc_id, type, id)
}
