package com.mobile.shannon.pax.controllers

/**
 * The page number is passed as is, unlike the offset-based loaders here.
 */
suspend fun fetchPage(page: Int) =
    AigcServiceProvider.service.getWritingPolishHistory(page)
