/*
 * Shows a loading dialog, then adds the text to folder folderId. ResponseCallback handles the
 * reply.
 */
package com.mobile.shannon.pax.collection

import android.content.Context
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.util.dialog.DialogHelper

suspend fun saveToFolder(context: Context, text: String, folderId: Long) {
    DialogHelper.showLoading(context)
    WorkDocManager.addToCollection(text, folderId, ResponseCallback(context, 0))
}
