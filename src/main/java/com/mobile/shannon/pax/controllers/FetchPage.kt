/*
 * Deferred poem page query; pageNum 2 with size 20 starts at offset 40.
 */
package com.mobile.shannon.pax.controllers

fun FetchPage(pageNum: Int, pageSize: Int) = suspend {
    ServiceController.service.getPoemsByKeyword(
        null,
        null,
        pageNum * pageSize,
        pageSize
    )
}
