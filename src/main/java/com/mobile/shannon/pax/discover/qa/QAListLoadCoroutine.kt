/*
 * Loads one page of the fragment's list from BookRepository, choosing the request by listType. The
 * offset is page times pageSize: page 2 with pageSize 20 asks for items 40 onward, 20 at most.
 */
package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope

class QAListLoadCoroutine(
    private val fragment: QAFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other listType requests nothing. A null marks list in the question response is
        // passed on as an empty list.
        when (fragment.listType) {
            "my_question" -> BookRepository.requestReadUpload(
                filter = "my",
                start = fragment.page * fragment.pageSize,
                limit = fragment.pageSize,
                type = "question",
                completion = { fragment.onQuestionsLoaded(it.marks.orEmpty()) }
            )
            "my_answer" -> BookRepository.requestQaPage(
                offset = fragment.page * fragment.pageSize,
                limit = fragment.pageSize,
                complete = fragment::onAnswersLoaded
            )
        }
    }
}
