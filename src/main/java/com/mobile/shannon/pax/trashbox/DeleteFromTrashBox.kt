package com.mobile.shannon.pax.trashbox

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** DiscoverDeferredAction's case 7: the doc is deleted for good and the trash box loaded again. */
suspend fun deleteFromTrashBox(doc: PaxDoc, activity: TrashBoxActivity, position: Int) =
    WorkDocManager.deleteForever(arrayListOf(doc.paxId)) { activity.initData() }
