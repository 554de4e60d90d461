/*
 * Subclasses WebView so that each of its three constructors hands WebView a replacement context on
 * API 22 and below, one made by createConfigurationContext from a new Configuration(). On newer
 * versions, the caller's context is passed through unchanged.
 */
package com.mobile.shannon.pax.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

@Suppress("unused")
class LollipopFixedWebView : WebView {

    /**
     * On API 22 and below, the WebView is created with a context that has a fresh configuration.
     */
    constructor(context: Context) : super(
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.createConfigurationContext(Configuration())
        } else {
            context
        }
    )

    constructor(context: Context, attrs: AttributeSet?) : super(
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // This is the same version check as the one-argument constructor, and attrs is
            // forwarded in both branches.
            context.createConfigurationContext(Configuration())
        } else {
            context
        }, attrs
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // defStyle is forwarded as given, whichever context is chosen.
            context.createConfigurationContext(Configuration())
        } else {
            context
        }, attrs, defStyle
    )
}
