package com.mobile.shannon.pax.widget.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.media.audioplay.SubtitleSeekBarListener
import kotlin.math.abs
import kotlin.random.Random

/**
 * Slide-to-verify puzzle: a picture with a block-shaped hole at a random place and a loose block
 * that follows the slider (SubtitleSeekBarListener's captcha case). Letting go with the block over
 * the hole passes; otherwise the attempt fails, and after the most failures allowed the listener
 * hears onMaxFailed.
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

    /** A drag has started: SubtitleSeekBarListener's next progress change decides whether it may move the block. */
    var isTouchStarted = false

    /** The slider moves the block: only a drag that starts at the left end does. */
    var isDragEnabled = false
    val verifyView = PictureView(context)
    private val seekBar = SeekBar(context)

    /** The slider's hint, gone once a drag moves the block. */
    val hintView = TextView(context).apply { setText(R.string.captcha_slide_hint) }

    init {
        orientation = VERTICAL
        addView(verifyView, LayoutParams(LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()))
        addView(hintView)
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ImageView(context).apply { id = R.id.refresh; setOnClickListener { verifyView.newPuzzle() } })
        seekBar.max = 100
        seekBar.setOnSeekBarChangeListener(SubtitleSeekBarListener(2, this))
    }

    fun setMaxFailedCount(count: Int) {
        maxFailedCount = count
    }

    /** Shows the picture resId with a new puzzle. */
    fun setBitmap(resId: Int) {
        verifyView.bitmap = BitmapFactory.decodeResource(resources, resId)
        seekBar.progress = 0
        hintView.visibility = View.VISIBLE
        verifyView.newPuzzle()
    }

    fun setCaptchaStrategy(captchaStrategy: s4.d_2) {
        strategy = captchaStrategy
        verifyView.invalidate()
    }

    fun setCaptchaListener(captchaListener: CaptchaListener) {
        listener = captchaListener
    }

    /**
     * The picture with its hole and the loose block, at position.x; state 1 a drag started, 2 the
     * block moving, 0 at rest.
     */
    inner class PictureView(context: Context) : View(context) {
        var bitmap: Bitmap? = null
        val position = Point()
        var state = 0
        var startTime = 0L
        private var holeX = -1
        private var holeY = 0
        val blockSize get() = height / 4

        fun newPuzzle() {
            holeX = -1
            position.x = 0
            invalidate()
        }

        private fun blockX() = position.x

        /** The slider let go: the block over the hole passes; otherwise it goes back to the start. */
        fun verify() {
            state = 0
            if (abs(blockX() - holeX) <= blockSize / 8) {
                listener?.onAccess(System.currentTimeMillis() - startTime)
                return
            }
            failedCount++
            seekBar.progress = 0
            position.x = 0
            invalidate()
            if (failedCount >= maxFailedCount) listener?.onMaxFailed() else listener?.onFailed(failedCount)
        }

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
