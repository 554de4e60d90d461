package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun submitQuestion(
    activity: AskQuestionActivity,
    question: StringBuffer
) = activity.run {
    BookRepository.requestBookInfoRemote(
        subject = subject.value,
        grade = grade.value,
        question = question.toString(),
        type = type.value,
        count = count.value.takeIf { it >= 0 },
        level = level.value.takeIf { it >= 0 },
        source = source.value.takeIf { it >= 0 },
        hasReformat = true,
        hasRephrase = tag.value,
        action = "question",
        completion = AskQuestionCallback(activity, 1)
    )
}
