/*
 * Uploads a chosen local file as a new work-folder document when its extension is Word or plain
 * text, and lets DocCreatedCallback open the result.
 */
package com.mobile.shannon.pax.home.writer

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.io.File

suspend fun TextInputActivity.importDocFile(docFilePath: String?) {
    DialogHelper.showLoading(this)

    // The extension starts at the last dot and is lowercased: "Report.DOCX" gives ".docx".
    val ext = when (val index = docFilePath!!.lastIndexOf(".")) {
        in 0..Int.MAX_VALUE -> {
            runCatching {
                val suffix = docFilePath.substring(index, docFilePath.length).lowercase()
                suffix
            }.getOrElse {
                ""
            }
        }
        else -> ""
    }

    // An unsupported extension only closes the dialog.
    when (ext) {
        ".doc", ".docx" -> {
            WorkDocManager.uploadDocFile("word", File(docFilePath), PaxFolderType.WORK.id, DocCreatedCallback(this, 1)) { DialogHelper.dismissLoading() }
        }
        ".md", ".txt" -> {
            WorkDocManager.uploadDocFile("txt", File(docFilePath), PaxFolderType.WORK.id, DocCreatedCallback(this, 2)) { DialogHelper.dismissLoading() }
        }
        else -> DialogHelper.dismissLoading()
    }
}
