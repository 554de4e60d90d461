package com.mobile.shannon.pax.aigc

import android.view.View
import capture.ShareContentBuilder
import com.mobile.shannon.base.utils.showToast
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.util.ScreenshotUtil

class SaveImageClickListener(
        private val view: View,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Modes 0 and 1 both forward the click to the wrapped view. Any other mode builds an image
        // from its content container and saves it.
        when (mode) {
            0 -> {
                view.performClick()
            }
            1 -> {
                view.performClick()
            }
            else -> {
                val needSaveView = view.findViewById<View>(R.id.mContentContainer)
                val shareImg = ShareContentBuilder(needSaveView).build()
                val localShareImageInfo: LocalShareImageInfo = ScreenshotUtil.shareBitmap(shareImg, "pitaya_invoice_${System.currentTimeMillis()}")
                // A nonzero code from shareBitmap is shown as its message, while zero shows the
                // saved-to-album toast.
                if (localShareImageInfo.code != 0) {
                    showToast(localShareImageInfo.msg)
                } else {
                    showToast(com.bumptech.glide.e.h("已保存至相册，请前往查看", "Saved successfully, please check it in album."))
                }
            }
        }
    }
}
