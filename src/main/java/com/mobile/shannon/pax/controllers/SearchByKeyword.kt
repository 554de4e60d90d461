/*
 * Zero-based pageNum becomes an offset: page 2 with size 20 starts at 40.
 */
package com.mobile.shannon.pax.controllers

suspend fun searchByKeyword(keyword:String, tag:String?, pageNum:Int, pageSize:Int) =
    ServiceController.service.getSamplesByKeyword(keyword, tag, pageNum*pageSize, pageSize)
