/*
 * Lets the user pick pictures and sends them to the server one at a time inside a single
 * coroutine, then reports on them as one batch. The picker's result callback starts the coroutine,
 * and each upload finishes before the next one begins. Only the number of successful uploads
 * decides whether the user sees the toast and whether the collection lists are told to reload.
 */
package com.mobile.shannon.pax.collection

import android.content.Context
import api.ApiConfig
import api.StoreApi
import app.helper.AppHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Opens the album (up to 9 pictures, no camera) and uploads each picked picture into the
 * collection folder parentFolderId (store/uploadpax); when any arrived, that is told and posted
 * to the collection. kind 0 is the only one.
 */
class AlbumImportAction(private val context: Context, private val parentFolderId: Long, private val kind: Int) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(9)
            .isDisplayCamera(false)
            .setImageEngine(AppHelper(0))
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The uploads run in a coroutine launched from context, so the picker's callback
                // returns at once.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    com.bumptech.glide.d_2.i(context).launch {
                        val api = ApiConfig.container.create(StoreApi::class.java)
                        // count runs the block for each picture in order, so the uploads go one
                        // after another. For example, with 9 picked and 7 accepted, sent is 7, and
                        // a failed upload simply is not counted.
                        val sent = result.count { media ->
                            UserSession.handleApiCall(true) {
                                api.uploadPax(
                                    PaxRequestHelper.createFilePart("file", File(media.realPath)),
                                    mapOf(
                                        "parent_id" to PaxRequestHelper.createTextBody(parentFolderId.toString()),
                                        "type" to PaxRequestHelper.createTextBody(PaxFileType.IMAGE.requestType)
                                    )
                                )
                            } is SuccessResult
                        }
                        // One toast and one event cover the whole batch, and when every upload
                        // failed nothing is shown.
                        if (sent > 0) {
                            SharedPrefsUtils.showToast(context.getString(R.string.import_success))
                            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
                        }
                    }
                }

                // Closing the album without a choice uploads nothing.
                override fun onCancel() {}
            })
    }
}
