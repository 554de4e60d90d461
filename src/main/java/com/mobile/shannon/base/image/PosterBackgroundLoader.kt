package com.mobile.shannon.base.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ui.extensions.loadImage as load

/**
 * The poster generator's image loads (another version's library, not in the sources; written from
 * GenerateSharePosterActivity's calls).
 */
fun ImageView.loadImage(url: String?, placeholder: Int) = load(placeholder, url)

object PosterBackgroundLoader {
    /** Loads the picture at [url] as [container]'s background; a failed load keeps the one it has. */
    fun load(context: Context, url: String, container: View) {
        Glide.with(context).load(url).into(object : CustomViewTarget<View, Drawable>(container) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }
}
