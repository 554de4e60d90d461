package com.mobile.shannon.pax.pdf

import android.widget.ImageView
import com.mobile.shannon.pax.databinding.ActivityLocalPdfBinding

/** The local PDFs uploaded to the user's files (aigc/CaseDispatcher's case 21 marks one). */
class LocalPdfHelper {
    val uploadedPaths = HashSet<String?>()

    fun markUploaded(path: String?) {
        uploadedPaths.add(path)
    }

    companion object {
        val instance = LocalPdfHelper()
    }
}

/** The reader's binding and file, as aigc/CaseDispatcher's case 21 reads them. */
fun LocalPDFActivity.getBinding() = getViewBinding() as ActivityLocalPdfBinding

fun LocalPDFActivity.getFilePath(): String? = intent.getStringExtra("file_path")

/** c is the add-to-favourites button. */
val ActivityLocalPdfBinding.mCollectBtn: ImageView get() = c
