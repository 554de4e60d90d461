/*
 * Creates a comment from text, unless it is empty or whitespace only.
 */
package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.CommentController

internal suspend fun NewsReadActivity.newsReadSubmitTextJob(text: String) {
    if (!text.isBlank()) {
        // Null ids are sent as empty strings; the result goes to callback 3.
        CommentController.createComment(chapterId.orEmpty(), bookId.orEmpty(), text, NewsReadCallback(this, 3))
    }
}
