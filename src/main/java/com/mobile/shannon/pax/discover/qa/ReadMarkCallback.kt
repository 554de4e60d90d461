package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.read.handleReadMarkDeleted

/** A question of My Q&A was deleted (readmark/delete): says so, reloads the list and tells the other lists. */
class ReadMarkCallback(
    private val fragment: QAFragment,
    private val readMarkId: Int
) : (BasicResponse) -> Unit {

    override fun invoke(rsp: BasicResponse) {
        fragment.requireContext().handleReadMarkDeleted(readMarkId, "question")
        fragment.reloadData()
    }
}
