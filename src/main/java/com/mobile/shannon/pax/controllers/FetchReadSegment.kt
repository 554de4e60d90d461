/*
 * Requests the mark clauses of one read between startIndex and endIndex, through a ReadApi built
 * from ApiConfig.container.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchReadSegment(readId: String?, readType: String?, startIndex: Int?, endIndex: Int?) = (api.ApiConfig.container.create(api.ReadApi::class.java)).getMarkClauses(readId, readType, startIndex, endIndex)
