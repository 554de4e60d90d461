package com.mobile.shannon.pax.appfunc

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Result of AppUtils' image pickers (kind 0: gallery, kind 1: one cropped image): the callback
 * gets the file path of each picked image, the cropped file when there is one.
 */
class ImagePickResultListener(val kind: Int, val callback: ((String) -> Unit)?) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        for (media in result) {
            callback?.invoke(if (media.isCut) media.cutPath else media.realPath)
        }
    }

    override fun onCancel() {
    }
}
