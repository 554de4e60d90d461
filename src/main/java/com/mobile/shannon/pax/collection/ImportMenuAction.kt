package com.mobile.shannon.pax.collection

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import api.ApiConfig
import api.StoreApi
import app.helper.AppHelper
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.doc.ImportHtmlRequest
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The collection's import menu (AppHelper.showImportDialog), by row: 0 a PDF file and 1 a TXT
 * file, picked with request code 98 (the activity hands the result to
 * AppHelper.importFileToCollection), 2 pictures from the album, 3 a web page by its address
 * (store/importHtml), 4 a new folder with its cover (the cover dialog). The menu closes first.
 */
class ImportMenuAction(
    private val context: Context,
    private val parentFolderId: Long,
    private val dialog: Ref.ObjectRef<Any?>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        (dialog.element as? Dialog)?.dismiss()
        val api = ApiConfig.container.create(StoreApi::class.java)
        when (index) {
            0, 1 -> (context as? Activity)?.startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType(if (index == 0) "application/pdf" else "text/plain")
                    .addCategory(Intent.CATEGORY_OPENABLE), 98
            )
            2 -> AppHelper.openAlbumImport(context, parentFolderId)
            3 -> DialogHelper.showInputDialog(context, context.getString(R.string.import_from_url), "", "https://") { url ->
                addToCollection { api.importHtml(ImportHtmlRequest(url.trim(), parentFolderId)) }
            }
            4 -> com.bumptech.glide.d_2.i(context).launch {
                FontController.loadCustomCovers()
                MyCollectionDialogHelper.showCreateFolderWithCoverManageDialog("create_folder", context, parentFolderId, "BIZ_TYPE_COLLECTION")
            }
        }
    }

    // Runs the request in the context's scope; success is told and posted to the collection.
    private fun addToCollection(request: suspend () -> Any?) {
        com.bumptech.glide.d_2.i(context).launch {
            if (UserSession.handleApiCall(true, request) is SuccessResult) {
                SharedPrefsUtils.showToast(context.getString(R.string.action_success))
                EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
            }
        }
    }
}
