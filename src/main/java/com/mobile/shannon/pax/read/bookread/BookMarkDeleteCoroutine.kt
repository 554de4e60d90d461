package com.mobile.shannon.pax.read.bookread

import api.ApiConfig
import api.ReadApi
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.BookPage
import org.greenrobot.eventbus.EventBus

/**
 * Deletes the bookmarks on a text page of the current book (readmark/deleteByFilter); once done
 * the page loads its read marks again.
 */
class BookMarkDeleteCoroutine(val item: BookPage, val adapter: BookReadPagerAdapter, val holder: BaseViewHolder) {
    suspend fun run() {
        val book = BookReadUserInfoListener.currentBook
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).deleteReadMarksByFilter(book.id(), book.type(), null, item.start, item.end, "bookmark")
        }
        if (result is SuccessResult) {
            item.readMarkClauseInfo = null
            onBookmarksDeleted()
        }
    }

    /** PaxActionLambda's case 15, moved here: the marks lists are told, then the page is drawn again. */
    private fun onBookmarksDeleted() {
        // The event is posted before the item is redrawn at the holder's current layout
        // position.
        EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", "bookmark"))
        adapter.notifyItemChanged(holder.layoutPosition)
    }
}
