package pax.client.app.core.ui.ext

import android.view.View
import android.widget.ImageView
import ui.extensions.loadImageWithTransition

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * The placeholder numbers the callers pass are resource ids of the other build, none of this
 * one, so the image loads without them.
 */
fun ImageView.loadImage(url: String?, @Suppress("UNUSED_PARAMETER") placeholder: Int) = loadImageWithTransition(null, url)

fun ImageView.loadUserIcon(url: String?, placeholder: Int) = loadImage(url, placeholder)
