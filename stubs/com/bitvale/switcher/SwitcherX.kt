// Stands in for SwitcherX of com.github.bitvale:switcher, not served here: only the members the
// program calls.
package com.bitvale.switcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/** The switch drawn as a rounded track with a round thumb. */
class SwitcherX @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switcher(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(resolveSize((48 * density).toInt(), widthMeasureSpec), resolveSize((28 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        paint.color = if (isChecked) Color.parseColor("#eb4b80") else Color.parseColor("#bfbfbf")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (isChecked) width - h / 2 else h / 2, h / 2, h / 2 - 3, paint)
    }
}
