/*
 * Resolves colorPrimary for the captured context and returns the same color at low opacity.
 */
package com.afollestad.materialdialogs.internal.button

import android.content.Context
import android.graphics.Color
import colors.ColorResolver
import com.afollestad.materialdialogs.R
import kotlin.jvm.internal.Lambda

class b(private val appContext: Context) : Lambda<Any?>(0) ,  Function0 <Any?>{
    override fun invoke(): Any {
        val resolver = ColorResolver.INSTANCE
        val context = appContext
        val wrapView = R.attr.colorPrimary
        val fill = ColorResolver.resolveColor(resolver, context, null, wrapView, null, 10)
        // 255 × 0.12 = 30.6, which truncates to alpha 30, while red, green and blue come unchanged
        // from the resolved color.
        return Color.argb(
            (255.times(0.12f)).toInt(),
            Color.red(fill),
            Color.green(fill),
            Color.blue(fill)
        );
    }
}
