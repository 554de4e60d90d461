/*
 * Animates by turning the canvas: start adds an endless animator whose updates set angle and
 * redraw, onDraw draws the four dots at quarter turns rotated by angle, and reset cancels and
 * drops every listed animator and puts angle back to zero.
 */
package com.mobile.shannon.pax.widget.slackloadingview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The loading spinner: four coloured dots turning round the centre. state is 0 while idle and 1
 * while running; animatorList holds the running animations.
 */
class SlackLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var state = 0
    val animatorList = mutableListOf<Animator>()
    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colors = intArrayOf(Color.parseColor("#EB3471"), Color.parseColor("#2F80ED"), Color.parseColor("#27AE60"), Color.parseColor("#F2C94C"))

    fun start() {
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // Linear from 0 to 360 over 1000 ms gives one steady turn a second, repeated without
            // end.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
        }
        animatorList.add(animator)
        animator.start()
    }

    /** Stops the animations and goes back to idle. */
    fun reset() {
        animatorList.forEach { it.cancel() }
        animatorList.clear()
        state = 0
        angle = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Sizes follow the shorter side: in a 100-pixel square each dot's radius is 10 and its
        // centre sits 50 − 10 = 40 from the middle, so the dots touch the edge.
        val radius = minOf(width, height) / 10f
        val orbit = minOf(width, height) / 2f - radius
        canvas.save()
        canvas.rotate(angle, width / 2f, height / 2f)
        for (i in colors.indices) {
            paint.color = colors[i]
            // Before rotation, dot 0 sits right, 1 below, 2 left and 3 above the centre.
            val a = Math.toRadians(90.0 * i)
            canvas.drawCircle(width / 2f + orbit * Math.cos(a).toFloat(), height / 2f + orbit * Math.sin(a).toFloat(), radius, paint)
        }
        canvas.restore()
    }
}
