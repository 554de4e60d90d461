package com.mobile.shannon.pax.floatball

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R

/** Kind 1 (AccountTypeCheckTask): the code went to the e-mail address; a toast says so. */
class FloatBallCallback(private val context: Context, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        SharedPrefsUtils.showToast(context.getString(R.string.has_sent_sms_code))
    }
}
