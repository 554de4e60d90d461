/*
 * Creates a document named name under parentId whose whole content is text, held as a single
 * paragraph.
 */
package com.mobile.shannon.pax.controllers

import com.google.gson.Gson
import com.mobile.shannon.pax.entity.doc.CreateDocRequest
import com.mobile.shannon.pax.entity.doc.H5Para
import com.mobile.shannon.pax.entity.doc.H5PaxDocEntity

/**
 * The body is sent as a Gson-serialised JSON string, not as an object.
 */
internal suspend fun createDocCoroutine2(parentId: Long, name: String, text: String) = WorkDocManager.api
        .createDoc(
            CreateDocRequest(
                parentId, name, Gson()
                .toJson(H5PaxDocEntity(arrayListOf(H5Para(text))))
            )
        )
