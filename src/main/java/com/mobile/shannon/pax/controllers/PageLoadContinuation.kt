package com.mobile.shannon.pax.controllers

// The service takes the offset of the page's first item.
suspend fun loadPage(start: Int, limit: Int) =
    api.ApiConfig.container.create(api.ReadApi::class.java).getReadMarkReplyList(start * limit, limit)
