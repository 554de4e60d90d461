/*
 * Binds the wallpaper URL strings of FontController.wallpapers to a grid of square ImageViews.
 * Each side of an image view is a fifth of the screen width, and each URL is loaded into its view;
 * null items are skipped.
 */
package com.mobile.shannon.pax.share

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.FontController
import ui.extensions.loadImage
import ui.extensions.setSize

class WallPaperAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wall_paper, FontController.wallpapers) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        item ?: return

        // The square is a fifth of the screen width on each side, truncated to an int: a width of
        // 1080 gives 216, and 1000 gives 200.
        val mUrlIv: ImageView = helper.getView(R.id.mIv)
        // The view is made square with both sides the screen width / 5, truncated. For example, 1080 gives
        // 216.
        setSize(
            (ScreenUtils.getScreenWidth() / 5f).toInt(),
            mUrlIv,
            (ScreenUtils.getScreenWidth() / 5f).toInt()
        )
        mUrlIv.loadImage(null, item)
    }

}
