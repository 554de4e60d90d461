package com.mobile.shannon.base.service

/** Runs a request outside a repository: its result, or the error it ended in (no toast). */
suspend fun <T> execute(block: suspend () -> T): ServiceResult<T> = object : BaseRepository() {}.safeApiCall(block)
