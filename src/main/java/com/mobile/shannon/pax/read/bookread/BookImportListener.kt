package com.mobile.shannon.pax.read.bookread

/** Told by an import into the collection (AppHelper.importFileToCollection) when it failed. */
fun interface BookImportListener {
    operator fun invoke()
}
