/*
 * Turns a zero-based page into an offset for read records: page 2 of size 20 starts at 40.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchPageCall(pageNum: Int, pageSize: Int, uid: Long?): Any = ServiceController.service.getReadRecords(pageSize * pageNum, pageSize, uid)
