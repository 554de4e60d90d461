/*
 * Bundles the reset-password screen's callbacks into one class, with branch choosing the action.
 * Branch 0 opens the PC-app page with a fade, branches 1 and 2 track whether the two password
 * fields are blank, and branches 3 and 4 show a success toast and close the screen.
 */
package com.mobile.shannon.pax.login

import android.content.Intent
import android.text.Editable
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity

class ResetPasswordCallback(private val branch: Int, private val activity: ResetPasswordActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val url = p1 as String
                activity.startActivity(Intent(activity, PcAppAboutActivity::class.java))
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            1 -> {
                // isBlank counts whitespace-only text as empty, so typing "  " sets the flag to
                // true.
                val s = p1 as Editable
                activity.mConfirmPasswordIsEmpty = s.toString().isBlank()
            }

            2 -> {
                val s = p1 as Editable
                activity.mPasswordIsEmpty = s.toString().isBlank()
            }

            3 -> {
                // p1 must be a BasicResponse here; any other type throws ClassCastException.
                val result = p1 as BasicResponse
                SharedPrefsUtils.showToast(activity.getString(R.string.set_success))
                activity.finish()
            }

            else -> {
                // Every branch other than 0 to 3 expects an Int; a different type throws
                // ClassCastException.
                val result = p1 as Int
                SharedPrefsUtils.showToast(activity.getString(R.string.set_success))
                activity.finish()
            }
        }
    }
}
