/*
 * Wraps the parent id, name and JSON content in a CreateDocRequest and returns whatever
 * WorkDocManager.api.createDoc gives back.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.CreateDocRequest

internal suspend fun createDocCoroutine(parentId: Long, name: String, jsonContent: String): Any {
        val storeApi = WorkDocManager.api
        val docNew = CreateDocRequest(parentId, name, jsonContent)
        return storeApi.createDoc(docNew)
    }
