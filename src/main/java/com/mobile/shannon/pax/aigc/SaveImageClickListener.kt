/*
 * Click handler whose mode is fixed at construction. It either forwards the click to the wrapped
 * view, or hands that view's content container to ShareViewTinter.shareView and shows a saved
 * toast in its callback.
 */
package com.mobile.shannon.pax.aigc

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils.showToast
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.share.ShareViewTinter

class SaveImageClickListener(
        private val view: View,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Modes 0 and 1 act alike: they click the wrapped view, not the clicked v.
                view.performClick()
            }
            1 -> {
                view.performClick()
            }
            else -> {
                val needSaveView = view.findViewById<View>(R.id.mContentContainer)
                // Saved as the share cards save their picture (ShareViewTinter), then the toast.
                ShareViewTinter.shareView(needSaveView) {
                    showToast(com.bumptech.glide.e.h("已保存至相册，请前往查看", "Saved successfully, please check it in album."))
                }
            }
        }
    }
}
