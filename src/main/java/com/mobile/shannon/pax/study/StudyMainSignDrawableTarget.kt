/*
 * Receives the sign-in drawable from Glide and, when it is a GifDrawable, plays it once in
 * signAnimImage; other drawables are ignored.
 */
package com.mobile.shannon.pax.study

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Plays the sign-in animation once when the GIF is ready. */
class StudyMainSignDrawableTarget(private val fragment: StudyMainFragment): CustomTarget<Drawable>() {
    override fun onResourceReady(p0: Drawable, transition: Transition<in Drawable>?) {
        val d = p0 as Drawable
        if (d is GifDrawable) {
            d.setLoopCount(1)
            fragment.binding!!.signAnimImage.setImageDrawable(d)
            d.start()
        }
    }

    /**
     * Nothing is cleared here, so the view keeps the GIF after the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
