package com.mobile.shannon.pax.pdf

import android.content.Context
import app.helper.AppHelper

/** Opens a downloaded PDF in LocalPDFActivity, at jumpPage when one is given. */
class PdfDownloadCallback(
    private val context: Context?,
    private val fileName: String?,
    private val fromExternal: Boolean,
    private val jumpPage: Int?
) : (String) -> Unit {
    override fun invoke(path: String) = AppHelper.openLocalPdf(context, path, fileName, fromExternal, jumpPage)
}
