/*
 * Draws the floating ball as one icon bitmap scaled to FloatBallManager.iconSize. The bitmap sits
 * at the top-left of a view that measures itself as that same square. Every constructor calls
 * init, so the paints and the scaled bitmap exist before the first measure or draw.
 */
package com.mobile.shannon.pax.floatball

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mobile.shannon.pax.R

class FloatBall : View {
    lateinit var bgPaint: Paint
    lateinit var textPaint: Paint
    lateinit var bitmap: Bitmap

    constructor(context: Context?) : super(context) { init() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    /**
     * Builds the paints and decodes the icon once per view. textPaint is set up as 25px bold
     * anti-aliased white text.
     */
    fun init() {
        bgPaint = Paint().apply {
            color = Color.GRAY
            isAntiAlias = true
        }
        textPaint = Paint().apply {
            textSize = 25f
            color = Color.WHITE
            isAntiAlias = true
            isFakeBoldText = true
        }

        // This bitmap is decoded at the resource's own size. Only the scaled copy made below is
        // kept and drawn.
        val bm = BitmapFactory.decodeResource(resources, R.mipmap.ic_float_writing)
        // The bitmap is scaled to FloatBallManager.iconSize so it fills exactly the square that
        // onMeasure reports.
        bitmap = Bitmap.createScaledBitmap(bm, FloatBallManager.iconSize, FloatBallManager.iconSize, true)
    }

    /**
     * The bitmap already matches the view's size, so it is drawn at 0,0 with no further scaling
     * and no paint.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always a FloatBallManager.iconSize square; the parent's measure specs are ignored.
        setMeasuredDimension(FloatBallManager.iconSize, FloatBallManager.iconSize)
    }

    /**
     * Calls invalidate, so the ball is redrawn with the same bitmap.
     */
    fun setDragState(dragging: Boolean) {
        invalidate()
    }
}
