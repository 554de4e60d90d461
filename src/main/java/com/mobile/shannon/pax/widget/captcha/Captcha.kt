package com.mobile.shannon.pax.widget.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.mobile.shannon.pax.R
import kotlin.math.abs
import kotlin.random.Random

/**
 * Slide-to-verify puzzle: a picture with a block-shaped hole at a random place and a loose block
 * that follows the slider. Letting go with the block over the hole passes; otherwise the attempt
 * fails, and after the most failures allowed the listener hears onMaxFailed.
 */
class Captcha(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface CaptchaListener {
        fun onAccess(time: Long)
        fun onFailed(failCount: Int)
        fun onMaxFailed()
    }

    private var strategy: s4.d_2? = null
    private var listener: CaptchaListener? = null
    private var maxFailedCount = 3
    private var failedCount = 0
    private var startTime = 0L
    private val picture = PictureView(context)
    private val seekBar = SeekBar(context)

    init {
        orientation = VERTICAL
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ImageView(context).apply { id = R.id.refresh; setOnClickListener { picture.newPuzzle() } })
        seekBar.max = 1000
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                picture.blockProgress = progress / 1000f
                picture.invalidate()
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                startTime = SystemClock.elapsedRealtime()
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                if (picture.blockFits()) {
                    listener?.onAccess(SystemClock.elapsedRealtime() - startTime)
                    return
                }
                failedCount++
                bar.progress = 0
                if (failedCount >= maxFailedCount) listener?.onMaxFailed() else listener?.onFailed(failedCount)
            }
        })
    }

    fun setMaxFailedCount(count: Int) {
        maxFailedCount = count
    }

    /** Shows the picture resId with a new puzzle. */
    fun setBitmap(resId: Int) {
        picture.bitmap = BitmapFactory.decodeResource(resources, resId)
        seekBar.progress = 0
        picture.newPuzzle()
    }

    fun setCaptchaStrategy(captchaStrategy: s4.d_2) {
        strategy = captchaStrategy
        picture.invalidate()
    }

    fun setCaptchaListener(captchaListener: CaptchaListener) {
        listener = captchaListener
    }

    private inner class PictureView(context: Context) : View(context) {
        var bitmap: Bitmap? = null
        var blockProgress = 0f
        private var holeX = -1
        private var holeY = 0
        private val blockSize get() = height / 4

        fun newPuzzle() {
            holeX = -1
            invalidate()
        }

        private fun blockX() = (blockProgress * (width - blockSize)).toInt()

        fun blockFits() = abs(blockX() - holeX) <= blockSize / 8

        override fun onDraw(canvas: Canvas) {
            val picture = bitmap ?: return
            val style = strategy ?: return
            if (width <= 0 || height <= 0) return
            if (holeX < 0) {
                holeX = Random.nextInt(blockSize * 2, width - blockSize)
                holeY = Random.nextInt(0, height - blockSize)
            }
            val frame = Rect(0, 0, width, height)
            canvas.drawBitmap(picture, null, frame, null)
            val hole = Path(style.c(blockSize)).apply { offset(holeX.toFloat(), holeY.toFloat()) }
            canvas.drawPath(hole, style.b())
            // The loose block shows the part of the picture under the hole, moved to the slider's place.
            val block = Path(style.c(blockSize)).apply { offset(blockX().toFloat(), holeY.toFloat()) }
            canvas.save()
            canvas.clipPath(block)
            canvas.translate((blockX() - holeX).toFloat(), 0f)
            canvas.drawBitmap(picture, null, frame, null)
            canvas.restore()
            style.a(canvas, block)
        }
    }
}
