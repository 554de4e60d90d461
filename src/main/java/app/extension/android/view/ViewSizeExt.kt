package app.extension.android.view

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mobile.shannon.pax.PaxApplication
import ui.extensions.loadImage as loadWithPlaceholder
import ui.extensions.setSize
import ui.extensions.setSizeDp

/** Sets the view's width and height in pixels (or MATCH_PARENT / WRAP_CONTENT). */
fun View.setWidthAndHeight(width: Int, height: Int) = setSize(width, this, height)

/** Sets the view's width and height in dp. */
fun View.setWidthAndHeightDp(widthDp: Float, heightDp: Float) = setSizeDp(widthDp, heightDp)

/** Loads url into the view, with no placeholder. */
fun ImageView.loadImage(url: String?) = loadWithPlaceholder(null, url)

/** Loads url into the view with rounded corners; placeholder shows meanwhile, and where there is no url. */
fun ImageView.setRoundCornersImage(url: String?, placeholder: Int) {
    Glide.with(PaxApplication.getPaxApplication()).load(url).placeholder(placeholder)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(4f)))).into(this)
}
