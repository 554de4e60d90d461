/*
 * A text-change callback for ReportAIGCActivity that implements the function type (Editable) ->
 * Unit, so it can be passed wherever such a lambda is taken. mode selects which views it updates:
 * each mode resets one view's background to the gray-stroke drawable and hides another with
 * setGoneIf(true). Mode 0 also caps the input at 1500 characters and writes a running count.
 */
package com.mobile.shannon.pax.user.feedback

import android.text.Editable
import androidx.core.content.ContextCompat
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import ui.extensions.setGoneIf

class ReportInputWatcher(
    val activity: ReportAIGCActivity,
    val mode: Int,
) : (Editable) -> Unit {

    override fun invoke(editable: Editable) {
        when (mode) {
            0 -> {
                activity.binding.b.background = ContextCompat.getDrawable(activity, R.drawable.shape_gray_stroke_white_bg_radius_8)
                activity.binding.d.setGoneIf(true)
                // Above 1500 characters, the user sees a toast, only the first 1500 characters are
                // kept, and the caret goes to their end.
                if (editable.length > 1500) {
                    SharedPrefsUtils.showToast(activity.getString(R.string.input_limit_reached))
                    activity.binding.b.setText(editable.toString().substring(0, 1500))
                    activity.binding.b.setSelection(1500)
                }
                // The count is clamped to 1500 so it never shows an overflow; for example, 1600
                // characters shows "1500/1500" and 42 shows "42/1500".
                val curLen = if (editable.length <= 1500) editable.length else 1500
                activity.binding.c.text = "$curLen/1500"
            }
            1 -> {
                activity.binding.g.background = ContextCompat.getDrawable(activity, R.drawable.shape_gray_stroke_white_bg_radius_8)
                activity.binding.h.setGoneIf(true)
            }
            else -> {
                activity.binding.j.background = ContextCompat.getDrawable(activity, R.drawable.shape_gray_stroke_white_bg_radius_8)
                activity.binding.k.setGoneIf(true)
            }
        }
    }
}
