/*
 * Makes one request inside UserSession.handleApiCall and acts only on a SuccessResult. The posted
 * PaxFileChangedEvent is what MyCollectionFragment.onFileChanged listens for, and it makes the
 * shown list reload.
 */
package com.mobile.shannon.pax.collection

import android.content.Context
import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.doc.ImportHtmlRequest
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * CollectionTextHandler's link save: the web page at url goes into the folder (store/importHtml);
 * success is told and posted to the collection.
 */
class FolderLinkSaveAction(val context: Context, val url: String, val folderId: Long, completion: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            // Spaces around the pasted address are trimmed before it is sent together with the
            // target folder id.
            ApiConfig.container.create(StoreApi::class.java).importHtml(ImportHtmlRequest(url.trim(), folderId))
        }
        // A failed save shows nothing here and posts no event.
        if (result is SuccessResult) {
            SharedPrefsUtils.showToast(context.getString(R.string.import_success))
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        }
    }
}
