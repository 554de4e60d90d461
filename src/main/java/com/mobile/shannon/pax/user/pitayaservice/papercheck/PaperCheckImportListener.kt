package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** Told the document an import into the collection (AppHelper.importFileToCollection) made. */
fun interface PaperCheckImportListener {
    operator fun invoke(doc: PaxDoc)
}
