/*
 * A zero-argument function that resolves the colorPrimary attribute for the captured context
 * through ColorResolver.resolveColor and returns that result.
 */
package com.afollestad.materialdialogs.internal.button

import android.content.Context
import colors.ColorResolver
import com.afollestad.materialdialogs.R
import kotlin.jvm.internal.Lambda

class a_2(private val appContext: Context) : Lambda<Any?>(0) ,  Function0 <Any?>{
    override fun invoke(): Any {
        val resolver = ColorResolver.INSTANCE
        val context = appContext
        val wrapView = R.attr.colorPrimary
        return ColorResolver.resolveColor(resolver, context, null, wrapView, null, 10)
    }
}
