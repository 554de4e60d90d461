package com.mobile.shannon.pax.study

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable

/** Plays the sign-in animation once when the GIF is ready. */
class StudyMainSignDrawableTarget(private val fragment: StudyMainFragment): c2.c_2() {
    override fun b(p0: Any?) {
        val d = p0 as Drawable
        // Results that are not GIFs are ignored and leave the animation view unchanged.
        if (d is GifDrawable) {
            d.g = 1
            fragment.binding!!.signAnimImage.setImageDrawable(d)
            d.start()
        }
    }
}
