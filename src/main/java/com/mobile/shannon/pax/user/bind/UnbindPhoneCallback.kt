/*
 * Runs the unbind flow's steps by type code. Type 0 opens the security verify dialog with
 * UnbindPhoneVerifyCallback type 1. Type 1 and every other type show the unbind success toast and
 * finish the activity.
 */
package com.mobile.shannon.pax.user.bind

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.login.LoginHelper

class UnbindPhoneCallback(private val fragment: UnbindPhoneFragment, val type: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                // requireContext throws if the fragment is not attached.
                LoginHelper.showSecurityVerifyDialog(fragment.requireContext(), UnbindPhoneVerifyCallback(fragment, 1))
            }

            1 -> {
                SharedPrefsUtils.showToast(fragment.getString(R.string.unbind_success))
                fragment.requireActivity().finish()
            }

            else -> {
                SharedPrefsUtils.showToast(fragment.getString(R.string.unbind_success))
                fragment.requireActivity().finish()
            }
        }
    }
}
