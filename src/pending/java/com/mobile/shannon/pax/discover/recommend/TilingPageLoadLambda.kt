/*
 * Fetches one page of a tiling discover entry by its metadata id and hands the outcome to a
 * CallbackTask that shares the same page counter, item list and adapter reference. Because
 * pageNo.element is read on each invocation, any change to the shared IntRef, including one made
 * through that CallbackTask, applies to the next fetch.
 */
package com.mobile.shannon.pax.discover.recommend

import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverTilingListItem
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class TilingPageLoadLambda(
    private val metadata: DiscoverTilingListItem,
    private val pageNo: Ref.IntRef,
    private val list: List<DiscoverItem>,
    private val tilingAdapter: Ref.ObjectRef<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServiceController.fetchByIndex(metadata.getId(), pageNo = pageNo.element,
            callback = CallbackTask(pageNo, list, tilingAdapter, 7)
        )
    }
}
