/*
 * Runs the fragment's search keyword as a case-insensitive regular expression over the current
 * book's whole text and fills the search result list with every match and some context around it.
 * Matching runs on the calling thread. Only the adapter update, dismissing the loading dialog and
 * the count toast are posted to the scope's main dispatcher.
 */
package com.mobile.shannon.pax.read.category

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.SearchBookResult
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

fun DirectoryFragment.searchBookRegex(scope: CoroutineScope) {

    val matcherKey = searchKeyword
    // The book's text: its parts one after another, a line apart, as their offsets count it.
    val matcheBody = BookReadUserInfoListener.currentBook.parts?.joinToString("\n") { it.content() }
    val venues: List<SearchBookResult>
    // A null or blank keyword or a null or blank book text gives an empty list, which still
    // reaches the adapter and toast as a count of 0.
    if (matcherKey == null || matcherKey.isBlank()
        || matcheBody == null || matcheBody.isBlank()) {
        // venues are empty
        venues = emptyList()
    } else {
        val results = ArrayList<SearchBookResult>()
        venues = results
        // If the keyword is not a valid pattern, compile throws and results stay empty; an error
        // during the scan keeps the matches already collected.
        try {
            val compile = Pattern.compile(matcherKey,
                Pattern.CASE_INSENSITIVE)
            val matcher = compile.matcher(matcheBody)
            var previewStart: Int
            var previewEnd: Int
            while (matcher.find()) {
                // Each preview spans 20 characters on each side, clamped to the text. For example,
                // a match at 5..9 in a 100-character text gives the window 0..29: there is no
                // leading "..." because it starts at 0, and a trailing "..." because 29 < 100.
                previewStart = matcher.start() - 20
                previewEnd = matcher.end() + 20
                if (previewStart < 0) {
                    previewStart = 0
                }
                if (previewEnd > matcheBody.length) {
                    previewEnd = matcheBody.length
                }

                val preview = (if (previewStart > 0) "..." else "") + matcheBody.substring(previewStart, previewEnd) + if (previewEnd < matcheBody.length) "..." else ""
                // The start and end offsets index the joined text, so they include one newline per
                // earlier part.
                results += SearchBookResult(
                    matcher.start(), matcher.end(), preview, arrayListOf(matcherKey))
            }
        } catch(e: Throwable) {

        }
    }


    scope.launch(context = Dispatchers.Main) {
        // With no result adapter nothing is shown, dismissed or toasted.
        if (searchResultAdapter != null) {
            searchResultAdapter?.setNewData(venues)
            searchResultAdapter?.loadMoreEnd(true)
            DialogHelper.dismissLoading()
            SharedPrefsUtils.showToast("${getString(R.string.find_result_hint_prefix)} ${venues.size} ${getString(R.string.find_result_hint_suffix)}")
        }
    }
}
