package com.mobile.shannon.base.image

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.ImageLoadTarget
import ui.extensions.loadImage as load

/**
 * The poster generator's image loads (another version's library, not in the sources; written from
 * GenerateSharePosterActivity's calls).
 */
fun ImageView.loadImage(url: String?, placeholder: Int) = load(placeholder, url)

object PosterBackgroundLoader {
    /**
     * Shows the picture at [url] behind the poster [container] (its mPosterBgIv) and tints the
     * container in its colours (ImageLoadTarget); a failed load keeps what it shows.
     */
    fun load(context: Context, url: String, container: ViewGroup) {
        Glide.with(context).asBitmap().load(url).into(ImageLoadTarget(container.findViewById(R.id.mPosterBgIv), context, container))
    }
}
