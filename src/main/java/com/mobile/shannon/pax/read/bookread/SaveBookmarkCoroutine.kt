package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import org.greenrobot.eventbus.EventBus

/**
 * A bookmark was made (LambdaFunctionDispatcher's cases 23 to 26): a toast, the "create" event of a
 * bookmark with its id, and the analysis event.
 */
fun onBookmarkCreated(response: CreateReadMarkResponse) {
    SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.add_success))
    EventBus.getDefault().post(ReadMarkListUpdateEvent("create", "bookmark", response.markId))
    AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_MARK_CREATE)
}

/**
 * Sent as a read mark with actionType "bookmark"; index and translation are always null. Offsets
 * are relative to the part.
 */
suspend fun saveBookmark(
    sentence: String,
    startIndex: Int,
    endIndex: Int
) {
    // 保存书签
    val id = BookReadUserInfoListener.currentBook.id()
    val type = BookReadUserInfoListener.currentBook.type()
    val title = BookReadUserInfoListener.currentBook.title()
    val callback = ::onBookmarkCreated

    BookRepository.requestBookInfoRemote(
        readId = id,
        readType = type,
        position = null,
        originContent = sentence,
        content = null,
        start = startIndex,
        end = endIndex,
        isOpen = false,
        title = title,
        markType = "bookmark",
        completion = callback
    )
}
