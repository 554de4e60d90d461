/*
 * Routes a detail's discover link by its type. Exam and english_listen go to
 * StudyDataRepository.fetchWordBookInfo, and every other type goes to
 * PagedServiceProvider.fetchWithCallbacks. Each path hands the same adapter to a
 * ReadMarkDetailAction, which the three paths tell apart by mode 0, 1 or 2.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.PagedServiceProvider
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider

internal suspend fun readMarkDiscoverCoroutine(item: ReadMarkDetail, adapter: ReadMarkDetailAdapter) {
    // A null discover makes both type checks false, so it falls to the else branch with a null
    // type and id.
    when {
        item.discover?.type == "exam" -> {
            StudyDataRepository.fetchWordBookInfo(
                item.discover?.id,
                item.discover?.type,
                ReadMarkDetailAction(adapter, 0)
            )
        }

        item.discover?.type == "english_listen" -> {
            StudyDataRepository.fetchWordBookInfo(
                item.discover?.id,
                item.discover?.type,
                ReadMarkDetailAction(adapter, 1)
            )
        }

        else -> {
            PagedServiceProvider.fetchWithCallbacks(
                item.discover?.type,
                item.discover?.id,
                ReadActivityProvider(1),
                ReadMarkDetailAction(adapter, 2)
            )
        }
    }
}
