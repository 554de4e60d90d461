package com.mobile.shannon.pax.read.bookread

import api.ApiConfig
import api.ReadApi
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.read.BookPage

/**
 * Loads the read marks of a text page of the current book (readmark/queryMarkClauses), keeps them
 * on the page and shows them with its bookmark icon; a failed load leaves the page without marks.
 */
class ReadMarkLoadCoroutine(val item: BookPage, val adapter: BookReadPagerAdapter, val holder: BaseViewHolder) {
    suspend fun run() {
        val book = BookReadUserInfoListener.currentBook
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getMarkClauses(book.id(), book.type(), item.start, item.end)
        }
        if (result is SuccessResult) {
            item.readMarkClauseInfo = result.data
            adapter.bindBookMarkIcon(holder, item)
        }
    }
}
