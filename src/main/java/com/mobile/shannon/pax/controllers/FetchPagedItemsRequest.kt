package com.mobile.shannon.pax.controllers

/**
 * A page of the user's notices (GET notice/list/v2): "system" asks for the system ones (scope 1),
 * another type for the interaction notices of that message type (scope 2).
 */
suspend fun fetchPagedItemsRequest(type: String, start: Int, limit: Int) =
    if (type == "system") UserSession.api.getNoticeList(1, null, start, limit) else UserSession.api.getNoticeList(2, type, start, limit)
