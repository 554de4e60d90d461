package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * Lists the user's marks of the fragment's mark type (fetchMyReadMarksCoroutine); with firstInit
 * the tabs' counts are fetched too (not for bookmarks, which have no tabs).
 */
internal class LoadReadMarksCoroutine(private val fragment: ReadMarkFragment, private val firstInit: Boolean) {

    suspend operator fun invoke() {
        fragment.fetchMyReadMarksCoroutine()
        if (firstInit && fragment.markType != "bookmark") {
            BookRepository.requestBookById(fragment.readId, fragment.readType) {
                if (fragment.binding != null) ReadMarkFragment.updateCounts(fragment, it)
            }
        }
    }

}
