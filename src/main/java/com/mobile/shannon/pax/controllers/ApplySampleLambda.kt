/*
 * Returns a suspend block that applies sample sampleId to a document under parentId; nothing is
 * sent until the block is invoked.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.ApplySampleToDocRequest

internal fun applySampleLambda(parentId: Long, sampleId: String) = suspend {
    WorkDocManager.api.applySampleToDoc(ApplySampleToDocRequest(sampleId, parentId))
}
