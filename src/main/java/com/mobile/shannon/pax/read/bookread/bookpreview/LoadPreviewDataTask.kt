/*
 * Fills the book preview screen. For type "book" the header comes from a remote request; for any
 * other type it is built at once from the shared current book. In both cases the first two content
 * parts and the saved read percent are then requested. Each reply goes to a PreviewUpdateHandler,
 * whose action number picks how it is applied.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import kotlin.collections.mapOf

suspend fun BookPreviewActivity.loadPreviewData() {
    if (bookType == "book") {
        // Action 0 fills the title and items 0 to 3 when the reply arrives; it calls no notify
        // itself.
        BookRepository.requestBookByIdRemote(bookId, PreviewUpdateHandler(this, 0))
    } else {
        binding.mTitleTv.text =
            com.bumptech.glide.e.h(
                BookReadUserInfoListener.currentBook.titleZh,
                BookReadUserInfoListener.currentBook.titleEn
            )
        // Null fields become empty strings, and the cover falls back from imageUrl to
        // thumbnailUrl, then to "".
        items[0].data = mapOf(
            "title_zh" to (BookReadUserInfoListener.currentBook.titleZh ?: ""),
            "title_en" to (BookReadUserInfoListener.currentBook.titleEn ?: ""),
            "author_zh" to (BookReadUserInfoListener.currentBook.authorZh ?: ""),
            "author_en" to (BookReadUserInfoListener.currentBook.authorEn ?: ""),
            "cover_url" to (BookReadUserInfoListener.currentBook.imageUrl
                ?: BookReadUserInfoListener.currentBook.thumbnailUrl ?: "")
        )
    }
    adapter.notifyItemChanged(0)
    BookRepository.requestBookContent(
        start = 0,
        length = 2,
        bookId = bookId,
        bookType = bookType,
        callback = PreviewUpdateHandler(this, 1)
    )

    // For a book id of 42 the key is "42_read_percent".
    val storageKey = "${BookReadUserInfoListener.currentBook.id()}_read_percent"
    // Any action other than 0 or 1 reads this reply as the saved position.
    UserSession.requestRemoteConfig(storageKey, PreviewUpdateHandler(this, 2))
}
