/*
 * Sends the composed question as an open question mark, along with the activity's current read id,
 * type, source text and title. Negative position, start or end values go as null (start -1 becomes
 * null). AskQuestionCallback in mode 1 handles the response.
 */
package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun submitQuestion(
    activity: AskQuestionActivity,
    question: StringBuffer
) = activity.run {
    BookRepository.requestBookInfoRemote(
        readId = readId.value,
        readType = readType.value,
        content = question.toString(),
        originContent = originContent.value,
        position = position.value.takeIf { it >= 0 },
        start = start.value.takeIf { it >= 0 },
        end = end.value.takeIf { it >= 0 },
        isOpen = true,
        title = readTitle.value,
        markType = "question",
        completion = AskQuestionCallback(activity, 1)
    )
}
