/*
 * Returns a suspend lambda that creates a ReadApi client on each run and calls getMarkTotal with
 * all six arguments in order, nulls included.
 */
package com.mobile.shannon.pax.controllers

fun QueryReadRecords(
    readId: String,
    readType: String,
    filter: String,
    startIndex: Int?,
    endIndex: Int?,
    listPosition: Int?,
) = suspend {
    api.ApiConfig.container.create(api.ReadApi::class.java).getMarkTotal(
        readId,
        readType,
        filter,
        startIndex,
        endIndex,
        listPosition
    )
}
