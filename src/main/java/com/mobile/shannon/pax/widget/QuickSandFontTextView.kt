package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view (its QuickSand font file is not in this build, so it shows the system font).
 */
open class QuickSandFontTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
