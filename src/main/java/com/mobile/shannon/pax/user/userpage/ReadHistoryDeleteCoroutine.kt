/*
 * Sends the metadata id of the entry at index i in a one-element list, and from the callback tells
 * the fragment to drop that entry.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

suspend fun deleteReadHistory(realList: List<DiscoverItem>, i: Int, fragment: UserReadHistoryFragment) {
    ServiceController.uploadList(arrayListOf(realList[i].metadata?.id())) { fragment.onDeleted(realList[i]) }
}
