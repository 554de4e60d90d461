/*
 * Text-change handler for EmailBindActivity whose behaviour depends on kind. Kinds 0 and 1 only
 * ask the activity to recheck its confirm button. Any other kind also checks the text as a
 * password, updates two checklist rows and sets mPasswordFormatValid.
 */
package com.mobile.shannon.pax.login

import android.text.Editable
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R

class EmailInputChangeListener(
    private val activity: EmailBindActivity,
    private val kind: Int,
) : (Editable) -> Unit {

    override fun invoke(editable: Editable) {

        when (this.kind) {
            0 -> {
                activity.checkConfirmEnabled()
            }

            1 -> {
                activity.checkConfirmEnabled()
            }

            else -> {

                var h1 = false
                var h2 = false

                // First rule: at least 8 characters. Each rule turns its icon (f or g) and its
                // label (j or k) green when met, and gray otherwise.
                if (editable.toString().length >= 8) {
                    h1 = true
                    activity.getBinding().f.setImageResource(R.drawable.ic_yes_circle_green)
                    activity.getBinding().j.setTextColor(ContextCompat.getColor(activity, R.color.green_right))
                } else {
                    activity.getBinding().f.setImageResource(R.drawable.ic_check_circle_empty_gray)
                    activity.getBinding().j.setTextColor(ContextCompat.getColor(activity, R.color.gray_bf))
                }

                // Both rules are checked on every change, so each row updates on its own; "abc"
                // fails the first rule, so the result is false whatever this one says.
                if (LoginHelper.checkPasswordStrength(editable.toString()).hasLetter()) {
                    h2 = true
                    activity.getBinding().g.setImageResource(R.drawable.ic_yes_circle_green)
                    activity.getBinding().k.setTextColor(ContextCompat.getColor(activity, R.color.green_right))
                } else {
                    activity.getBinding().g.setImageResource(R.drawable.ic_check_circle_empty_gray)
                    activity.getBinding().k.setTextColor(ContextCompat.getColor(activity, R.color.gray_bf))
                }

                // Set before checkConfirmEnabled, so that call already sees the new value.
                activity.mPasswordFormatValid = h1 && h2
                activity.checkConfirmEnabled()
            }
        }
    }
}
