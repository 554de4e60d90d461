package com.mobile.shannon.pax.controllers

/**
 * start is a page index: the offset is start*limit, so page 2 with limit 10 begins at 20.
 */
suspend fun fetchPagedUidJob(uid: Long, start: Int, limit: Int) =
    BookRepository.getServiceInstance().getReadMarksByUid(uid, start * limit, limit)
