/*
 * Returns the result of getDelta for the given paxID, called on WorkDocManager's StoreApi.
 */
package com.mobile.shannon.pax.controllers

import api.StoreApi

internal suspend fun loadPaxCoroutine(paxID: Long): Any {
            val storeApi: StoreApi = WorkDocManager.api
            return storeApi.getDelta(paxID)
        }
