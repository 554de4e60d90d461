package com.mobile.shannon.pax.user.bind

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * Outcomes on the phone-binding page, by kind: 2 too many code requests today (says so); 3 the
 * third-party bind failed (closes the loading dialog); 4 the code request failed (frees the send
 * button at once).
 */
class WordCountFetcher(private val fragment: BindPhoneFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> SharedPrefsUtils.showToast(fragment.getString(R.string.req_verify_code_exceed_limit))
            3 -> DialogHelper.dismissLoading()
            else -> {
                fragment.countDownTimer?.cancel()
                fragment.resetCountdown(fragment.countDownInterval)
            }
        }
    }
}
