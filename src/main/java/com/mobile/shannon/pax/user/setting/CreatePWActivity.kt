package com.mobile.shannon.pax.user.setting

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.EncryptUtils
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityCreatePwBinding

/**
 * 设置手势密码: the user draws a pattern over 3x3 dots (at least 4 of them), then draws it again;
 * when the two match, its SHA-256 is kept in the user prefs under GESTURE_PASSWORD.
 */
class CreatePWActivity : PaxBaseActivity() {

    override val pageTitle = "设置手势密码页"

    private val binding by lazy { ActivityCreatePwBinding.inflate(layoutInflater) }

    /** The dots (0 to 8) of the pattern being drawn, in order. */
    private val drawn = arrayListOf<Int>()

    /** The first drawing, waiting for the one that confirms it. */
    private var first: String? = null

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        val size = (48 * resources.displayMetrics.density).toInt()
        repeat(9) {
            binding.mPatternGrid.addView(View(this).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.LTGRAY) }
                layoutParams = GridLayout.LayoutParams().apply { width = size; height = size; setMargins(size / 2, size / 2, size / 2, size / 2) }
            })
        }
        binding.mPatternGrid.setOnTouchListener { _, event -> onPatternTouch(event); true }
    }

    private fun onPatternTouch(event: MotionEvent) {
        val grid = binding.mPatternGrid
        // A new touch starts a new drawing.
        if (event.action == MotionEvent.ACTION_DOWN) {
            drawn.clear()
            for (i in 0 until grid.childCount) (grid.getChildAt(i).background as GradientDrawable).setColor(Color.LTGRAY)
        }
        // The dot under the finger joins the pattern, once.
        for (i in 0 until grid.childCount) {
            val dot = grid.getChildAt(i)
            if (i !in drawn && event.x >= dot.left && event.x < dot.right && event.y >= dot.top && event.y < dot.bottom) {
                drawn.add(i)
                (dot.background as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.pitaya_pink))
            }
        }
        if (event.action == MotionEvent.ACTION_UP) patternDrawn(drawn.joinToString(""))
    }

    private fun patternDrawn(pattern: String) {
        val firstPattern = first
        when {
            pattern.length < 4 -> binding.mHintTv.setText(R.string.gesture_too_short)
            firstPattern == null -> {
                first = pattern
                binding.mHintTv.setText(R.string.gesture_draw_again)
            }
            firstPattern == pattern -> {
                SharedPrefsUtils.putPref("GESTURE_PASSWORD", EncryptUtils.encryptSHA256ToString(pattern))
                SharedPrefsUtils.showToast(getString(R.string.set_success))
                finish()
            }
            else -> {
                // A mismatch starts over from the first drawing.
                first = null
                binding.mHintTv.setText(R.string.gesture_not_same)
            }
        }
    }
}
