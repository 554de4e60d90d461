package com.mobile.shannon.pax.mywork

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.DocTagRequest
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import kotlinx.coroutines.launch

/** A tag checked or unchecked in a work's tag sheet: the work keeps the checked tags; a checked one is sent (store/tag). */
class WorkMenuHandler(
    tags: ArrayList<String>,
    private val adapter: WorkTagManageAdapter,
    private val metaFile: DeltaFile,
    private val activity: PaxBaseActivity,
    private val doc: PaxDoc
) : (String, Boolean) -> Unit {
    override fun invoke(tag: String, checked: Boolean) {
        metaFile.tags = adapter.selectedTags.toList()
        if (checked) activity.launch { UserSession.handleApiCall(true) { WorkDocManager.api.addTag(DocTagRequest(doc.paxId, tag)) } }
    }
}
