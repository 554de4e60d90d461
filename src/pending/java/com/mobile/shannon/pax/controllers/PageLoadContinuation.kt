package com.mobile.shannon.pax.controllers

// The service takes the offset of the page's first item.
suspend fun loadPage(start: Int, limit: Int) =
    BookRepository.serviceInstance.getReadMarkReplyList(start * limit, limit)
