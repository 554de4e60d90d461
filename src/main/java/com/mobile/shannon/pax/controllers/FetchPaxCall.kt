/*
 * Fetches file info for one paxId through WorkDocManager's api.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchPaxCall(paxId: Long): Any = WorkDocManager.api.getFileInfo(paxId)
