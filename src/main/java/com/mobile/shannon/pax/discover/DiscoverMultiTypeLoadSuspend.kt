/*
 * Invoking it loads one page for the fragment's category, reading the fragment's page index and
 * size only at call time.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.ServiceController

class DiscoverMultiTypeLoadSuspend(private val fragment: DiscoverMultiTypeFragment)
{
    suspend operator fun invoke()
    {
        val category = fragment.category
        // Map display categories to the ids expected by the service
        val id = when (category)
        {
            "高分好词" -> "Curated"
            "Hot" -> "new_recommend"
            "热门" -> "new_recommend"
            else -> fragment.category
        }

        val page = fragment.pageIndex
        val size = fragment.pageSize

        // Each result is handed to a new CaseDispatcher built with 6 and the fragment.
        ServiceController.searchList(id, page, size) { CaseDispatcher(6, fragment)(it) }
    }
}
