package com.app.core.common.image

import android.widget.ImageView
import ui.extensions.loadImage

/** Loads an image (a url or a file path) into a view, with an optional placeholder. */
object ImageLoader {
    fun loadImage(url: String?, imageView: ImageView, placeholder: Int?) {
        imageView.loadImage(placeholder, url)
    }
}
