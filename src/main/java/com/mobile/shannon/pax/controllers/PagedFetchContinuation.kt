package com.mobile.shannon.pax.controllers

// The service takes the offset of the page's first item.
suspend fun fetchTranscriptSets(pageNum: Int, pageSize: Int) =
    ServiceController.service.getTranscriptSets(pageNum * pageSize, pageSize)
