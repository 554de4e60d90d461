package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's input field.
 */
open class PowerfulEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
