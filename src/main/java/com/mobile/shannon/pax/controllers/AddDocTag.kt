/*
 * Builds a DocTagRequest from a document id and tag, sends it through WorkDocManager.api.addTag
 * and returns the untyped result.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.DocTagRequest

suspend fun addDocTag(paxId: Long, tag: String) : Any? {
    return DocTagRequest(paxId, tag).let { request -> WorkDocManager.api.addTag(request) }
}
