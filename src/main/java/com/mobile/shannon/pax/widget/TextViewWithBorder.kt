/*
 * The background changes only when borderColor is set, and each set builds a new drawable.
 */
package com.mobile.shannon.pax.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils

/** A text (a tag) framed by a thin rounded border in [borderColor]. */
class TextViewWithBorder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var borderColor: Int = 0
        set(value) {
            field = value
            // A fresh GradientDrawable with a 4 dp corner and a 1 dp stroke replaces any earlier
            // background, including one from XML.
            background = GradientDrawable().apply {
                cornerRadius = SizeUtils.dp2px(4f).toFloat()
                setStroke(SizeUtils.dp2px(1f), value)
            }
        }
}
