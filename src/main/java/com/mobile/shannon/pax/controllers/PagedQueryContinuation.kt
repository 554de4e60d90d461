package com.mobile.shannon.pax.controllers

// The service takes the offset of the page's first item.
suspend fun fetchLikeRecords(pageNum: Int, pageSize: Int) =
    ServiceController.service.getLikeRecords(pageNum * pageSize, pageSize)
