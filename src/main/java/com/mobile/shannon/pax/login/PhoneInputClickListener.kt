/*
 * One listener class serves three buttons of the phone input screen, the kind given at
 * construction choosing which. For next, the trimmed number is first checked locally, then a
 * loading dialog is shown, and the lookup runs in the activity's coroutine scope with the country
 * code added to the number.
 */
package com.mobile.shannon.pax.login

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.user.countrycode.CountryCodeSelectActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * Clicks of the phone input screen: 0 back, 1 the country code list, 2 next (a valid number is
 * looked up, GET login/is_registered, and PhoneRegisterInfoCallback opens the next screen).
 */
class PhoneInputClickListener(private val activity: PhoneInputActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> CountryCodeSelectActivity.startCountryCodeSelect(activity)
            else -> {
                val phone = activity.getBinding().e.text.toString().trim()
                if (!LoginHelper.isValidPhone(phone)) {
                    SharedPrefsUtils.showToast(activity.getString(R.string.valid_phone_number_hint))
                    // An invalid number stops here, before any loading dialog or request.
                    return
                }
                DialogHelper.showLoading(activity)
                activity.launch {
                    UserSession.fetchAccountInfo(UserSession.withCountryCode(phone), PhoneRegisterInfoCallback(activity, phone))
                    // Dismissal runs after fetchAccountInfo returns; PhoneRegisterInfoCallback
                    // also dismisses it.
                    DialogHelper.dismissLoading()
                }
            }
        }
    }
}
