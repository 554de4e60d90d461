/*
 * Setting progress clamps it to 0–100 and redraws; onDraw then paints the full grey half-arc first
 * and the coloured arc over it, both on one reused paint.
 */
package com.mobile.shannon.pax.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A progress bar drawn as the upper half of a ring: grey track, the progress (0-100) in colour. */
class HalfCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        // The oval is twice the view's height, so only its upper half lies inside the view;
        // insetting by half the stroke keeps the thick edge from being clipped.
        val oval = RectF(half, half, width - half, 2f * height - half)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 180f, 180f, false, paint)
        paint.color = Color.parseColor("#EB3471")
        // Progress 50 sweeps 180 × 50 / 100 = 90 degrees, from the left end up to the top.
        canvas.drawArc(oval, 180f, 180f * progress / 100, false, paint)
    }
}
