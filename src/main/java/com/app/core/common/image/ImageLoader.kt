package com.app.core.common.image

import android.content.Context
import android.widget.ImageView
import ui.extensions.loadImage

/** Loads an image (a url or a file path) into a view, with an optional placeholder. */
object ImageLoader {
    fun loadImage(url: String?, imageView: ImageView, placeholder: Int?) {
        imageView.loadImage(placeholder, url)
    }

    /** The same, as the rank pager calls it (with the cover's size, which the view's own size gives). */
    fun loadImage(context: Context, size: Int, url: String?, imageView: ImageView, placeholder: Int?) = loadImage(url, imageView, placeholder)

    /** A thumbnail sized to a grid card (the collection's grid; the view's own size gives it). */
    fun loadThumbnail(context: Context, size: Int, url: String?, imageView: ImageView, placeholder: Int?) = loadImage(url, imageView, placeholder)
}
