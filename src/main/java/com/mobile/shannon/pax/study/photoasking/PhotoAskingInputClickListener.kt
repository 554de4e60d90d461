package com.mobile.shannon.pax.study.photoasking

import android.content.Intent
import android.view.View
import app.helper.AppHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.event.LocalPhotoSelectEvent
import com.mobile.shannon.pax.entity.event.PhotoAskingEvent
import com.mobile.shannon.pax.entity.resource.PhotoInfo
import kotlinx.android.synthetic.main.activity_photo_asking_input.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/**
 * The photo asking screen's taps, by kind: 0 back, 1 history (no history screen is in the sources:
 * nothing), 2 the questions left (the membership page), 3 add photos (the album: the picked
 * photos come back as a LocalPhotoSelectEvent), 4 ask: the photos are uploaded and the question
 * goes to the answer screen.
 */
class PhotoAskingInputClickListener(private val activity: PhotoAskingInputActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {}
            2 -> SharedPrefsUtils.openMembership(activity, activity.pageTitle, null)
            3 -> PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(9)
                .setImageEngine(AppHelper(0))
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        EventBus.getDefault().postSticky(LocalPhotoSelectEvent(result.map { it.realPath }))
                    }

                    override fun onCancel() {}
                })
            else -> ask()
        }
    }

    private fun ask() {
        val question = activity.mInputEt.text.toString().trim()
        when {
            activity.times <= 0 -> SharedPrefsUtils.showToast(activity.getString(R.string.photo_asking_no_times))
            question.isEmpty() || activity.imageAdapter.data.isEmpty() -> SharedPrefsUtils.showToast(activity.getString(R.string.photo_asking_empty))
            else -> activity.launch {
                val photos = activity.imageAdapter.data.mapNotNull { photo ->
                    var url: String? = null
                    WorkDocManager.importFile(fileOf(photo), { url = it }, {})
                    url?.let { PhotoInfo(url = it) }
                }
                if (photos.size < activity.imageAdapter.data.size) return@launch
                EventBus.getDefault().postSticky(PhotoAskingEvent(question, photos))
                activity.startActivity(Intent(activity, PhotoAskingResultActivity::class.java))
            }
        }
    }

    /** The photo's file: the picked one, or the taken one saved as a JPEG in the cache. */
    private fun fileOf(photo: PhotoInfo): File = photo.path?.let { File(it) }
        ?: File(activity.cacheDir, "photo_asking_${System.nanoTime()}.jpg").also { file ->
            FileOutputStream(file).use { photo.bitmap?.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
}
