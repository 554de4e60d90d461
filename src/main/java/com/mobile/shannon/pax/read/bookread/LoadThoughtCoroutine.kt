package com.mobile.shannon.pax.read.bookread

import android.widget.ImageView
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import ui.extensions.setVisibleIf

/**
 * Requests read info for the part's character range; the part keeps it and both views show it
 * (CallbackTask's case 14).
 */
suspend fun loadThought(
    item: BookPart,
    mThoughtIv: ImageView,
    mContentTv: GetWordTextView
) {
    val id = BookReadUserInfoListener.currentBook.id()
    val type = BookReadUserInfoListener.currentBook.type()
    BookRepository.requestNewsReadInfo(id, type, item.partStart, item.partEnd) { clausesInfo ->
        item.readMarkClauseInfo = clausesInfo
        // The icon depends only on a positive thought count.
        mThoughtIv.setVisibleIf(clausesInfo.thought > 0)
        // An empty or null clause list leaves the text view's existing clauses untouched.
        if (!clausesInfo.clauses.isNullOrEmpty()) {
            mContentTv.setReadMarkClauses(clausesInfo.clauses)
        }
    }
}
