package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's text input (its QuickSand font file is not in this build, so it shows the system font).
 */
open class QuickSandFontEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
