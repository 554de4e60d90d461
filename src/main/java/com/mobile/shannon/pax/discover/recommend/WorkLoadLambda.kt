/*
 * Mirrors the collection loader for the work folder: it requests page 0 with page size 100, sorted
 * by "time_desc", and passes a DiscoverListCallback in mode 1, so the result fills the work
 * section.
 */
package com.mobile.shannon.pax.discover.recommend

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.discover.DiscoverMultipleItemAdapter
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import kotlinx.coroutines.CoroutineScope

class WorkLoadLambda(
    private val helper: BaseViewHolder,
    private val adapter: DiscoverMultipleItemAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WorkDocManager.loadDocs(PaxFolderType.WORK.id, pageNo = 0, pageSize = 100, sort = "time_desc",
            callback = DiscoverListCallback(helper, adapter, 1)
        )
    }
}
