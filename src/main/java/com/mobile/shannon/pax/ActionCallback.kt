package com.mobile.shannon.pax

import android.graphics.BitmapFactory
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.share.saveImageToGallery
import java.io.File

/** Kind 11: the photo viewer's image, downloaded to the path given, is put in the gallery (null: the download failed). */
class ActionCallback(val kind: Int, val target: Any, val argument: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            11 -> (p1 as String?)?.let { saveImageToGallery(BitmapFactory.decodeFile(it), File(it).nameWithoutExtension) }
                ?: SharedPrefsUtils.showToast("保存失败")
        }
    }
}
