/*
 * Builds a request for a discover-type document placed in the collection folder, and wraps the
 * document API's createPaxDoc call in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.CreatePaxDocRequest
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.entity.doc.PaxFolderType

fun createDiscoverDocCoroutine(time: Long, discoverType: String, discoverID: String, nameWithoutEmTag: String) = suspend {
    val createPaxDocRequest = CreatePaxDocRequest().apply {
        this.discoverType = discoverType
        this.discoverID = discoverID
        this.name = nameWithoutEmTag
        this.parent = PaxFolderType.COLLECTION.id
        this.type = PaxDocType.DISCOVER.id
        // One timestamp sets both createTime and updateTime, so the two values start out equal.
        this.createTime = time
        this.updateTime = time
    }
    WorkDocManager.api.createPaxDoc(createPaxDocRequest)
}
