/*
 * Imports the first selected local PDF into the collection folder and reopens it as a remote
 * document. A loading dialog is shown before the import and hidden by the second callback. The
 * first callback gets the imported doc: only a PDF result updates this activity's fields and
 * starts RemotePDFActivity with its id and collections source, while anything else shows an
 * illegal-file toast.
 */
package com.mobile.shannon.pax.pdf

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.io.File

internal suspend fun LocalPDFActivity.importLocalPdf(docPaths: ArrayList<String>) {
    // An empty list does nothing, and only the first path is imported.
    if (docPaths.isNotEmpty()) {
        DialogHelper.showLoading(this)
        WorkDocManager.importFile(
            File(docPaths.first()),
            PaxDocType.PDF,
            PaxFolderType.COLLECTION.id,
            { paxDoc ->
                if (paxDoc != null && paxDoc.type == PaxDocType.PDF) {
                    // Clearing the local path and storing the new id and title point this activity
                    // at the imported copy before the remote screen opens.
                    localFilePath = null
                    docId = paxDoc.id
                    fileName = paxDoc.title
                    Intent(this, RemotePDFActivity::class.java).apply {
                        putExtra(INTENT_EXTRA_KEY_DOC_ID, docId)
                        putExtra(INTENT_EXTRA_KEY_READ_FROM, REPORT_TYPE_COLLECTIONS)
                    }.also { startActivity(it) }
                } else {
                    SharedPrefsUtils.showToast(getString(R.string.illegal_file))
                }
            },
            {
                DialogHelper.hideLoading(this)
            }
        )
    }
}
