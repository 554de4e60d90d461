package com.mobile.shannon.pax.read.bookread

import api.ApiConfig
import api.ReadApi
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession

/** Fetches the current book's info (discover/bookInfo); BookReadLambda's case 6 shows it on the pager's info page. */
class BookRequestCoroutine(val adapter: BookReadPagerAdapter, val holder: BaseViewHolder) {
    suspend fun run() {
        val result = UserSession.handleApiCall(false) {
            ApiConfig.container.create(ReadApi::class.java).getBookInfo(BookReadUserInfoListener.currentBook.bookId)
        }
        if (result is SuccessResult) {
            BookReadLambda(6, adapter, holder).invoke(result.data)
        }
    }
}
