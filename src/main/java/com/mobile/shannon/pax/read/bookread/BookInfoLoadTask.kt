package com.mobile.shannon.pax.read.bookread

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the book's info (discover/bookInfo), makes it the current book and then opens it with
 * action; the loading dialog closes either way, and a failed load opens nothing.
 */
class BookInfoLoadTask(val bookId: String?, val action: () -> Any?, completion: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).getBookDetail(bookId)
        }
        if (result is SuccessResult) {
            setBookAndExecute(result.data) { action() }
        } else {
            DialogHelper.dismissLoading()
        }
    }
}
