package com.mobile.shannon.pax.login

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import kotlinx.coroutines.launch

/**
 * Clicks of the set/reset-password screen: kind 0 (back button) closes it, kind 1 (reset button)
 * submits the new password once both fields hold the same text.
 */
class ResetPasswordClickListener(private val activity: ResetPasswordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                val binding = activity.getBinding()
                if (binding.e.text.toString() != binding.d.text.toString()) {
                    SharedPrefsUtils.showToast(activity.getString(R.string.password_not_same))
                } else {
                    activity.launch { ResetPasswordSubmitTask(this, activity) }
                }
            }
        }
    }
}
