/*
 * Fetches one page of the fragment's collection, using its current filters, sort order, page and
 * search text. CollectionListCallback receives the results.
 */
package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.PaxFileType

suspend fun loadCollection(fragment: MyCollectionFragment) {
    // The folder is the last entry of folderPath. Types stays null when showAllTypes is set;
    // otherwise it limits results to the book request type.
    WorkDocManager.queryCollection(
        fragment.folderPath.last().paxId,
        fragment.filters,
        sortType = fragment.sortType,
        page = fragment.page,
        keyword = fragment.queryText,
        types = if (fragment.showAllTypes) null else arrayListOf(PaxFileType.BOOK.requestType),
        callback = CollectionListCallback(fragment, 2)
    )
}
