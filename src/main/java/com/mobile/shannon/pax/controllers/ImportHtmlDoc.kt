/*
 * Asks the document API to import the page at url under parentID.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.ImportHtmlRequest

suspend fun importHtmlDoc(url:String, parentID:Long) =
    WorkDocManager.api.importHtml(ImportHtmlRequest(url,parentID))
