package com.mobile.shannon.pax

import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse
import com.mobile.shannon.pax.entity.file.common.TxtFile
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * A file from outside, now in the collection, opens in the reader as a text file titled extra
 * (case 0 of the merged PaxCallback, moved here).
 */
class TransitReadCallback(val that: Any?, val extra: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Open the newly created doc
        p1 as CreatePaxDocResponse
        DialogHelper.dismissLoading()
        p1.paxId?.let { paxId ->
            if (paxId > 0) {
                val paxIdStr = "$paxId"
                // A null, zero or negative part count falls back to 1000 pages; for
                // example, a partNum of 0 gives 1000 and 3 gives 3.
                val totalPage = p1.partNum?.let { if (it > 0) it else 1000 } ?: 1000
                val fileTitle = extra as String
                val tempFileBean = TxtFile(
                    paxIdStr, totalPage = totalPage, title = fileTitle, author = fileTitle
                )
                with(that as TransitActivity) {
                    ReadHelper.openReadableFile(this, tempFileBean)
                    // The transit screen finishes after starting the reader, so back does
                    // not return to it.
                    finish()
                }
            }
        }
    }
}
