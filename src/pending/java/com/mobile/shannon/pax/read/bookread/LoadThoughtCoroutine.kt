package com.mobile.shannon.pax.read.bookread

import android.widget.ImageView
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

/**
 * Requests read info for the part's character range; CallbackTask receives the part and both views
 * to apply the result.
 */
suspend fun loadThought(
    item: BookPart,
    mThoughtIv: ImageView,
    mContentTv: GetWordTextView
) {
    val id = CurrentBook.id()
    val type = CurrentBook.type()
    BookRepository.requestNewsReadInfo(id, type, item.partStart, item.partEnd, CallbackTask(item, mThoughtIv, mContentTv, 14))
}
