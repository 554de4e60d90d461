/*
 * Dispatches clicks on the SMS login screen by the action code given at construction; the
 * fragment's binding must be non-null whenever an action reads it. Action 0 opens country-code
 * selection, action 1 the privacy policy and the default the license agreement. Action 2 validates
 * the phone number and requests an SMS code, gated by today's request count. Actions 3 to 6
 * require the agreement checkbox, then start SMS, QQ, WeChat or Huawei account login, mostly
 * behind a loading dialog.
 */
package com.mobile.pitaya.appdomestic

import android.view.View
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.service.AccountAuthService
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.user.countrycode.CountryCodeSelectActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.shake

class SmsLoginClickListener(@JvmField val fragment: SmsLoginFragment, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                CountryCodeSelectActivity.startCountryCodeSelect(fragment.activity)
            }

            1 -> {
                val context = fragment.requireContext()
                com.bumptech.glide.d_2.n(context, PaxUrls.policyUrl, fragment.getString(R.string.privacy_policy))
            }

            2 -> {
                // The phone number is checked in order: blank gives one toast and an invalid
                // format another. Only a number passing both moves focus to the code field and
                // requests a code.
                val phoneNumber = androidx.collection.a_2.g(fragment.binding!!.phoneInputView)
                if (phoneNumber.isBlank()) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.phone_number_hint))
                } else if (!LoginHelper.isValidPhone(phoneNumber)) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.valid_phone_number_hint))
                } else {
                    fragment.binding!!.smsCodeInputView.requestFocus()

                    // SmsCodeRequestAction with mode 0 is a function object called directly below;
                    // mode 1 is the one handed to the confirmation dialog.
                    val launch: () -> Unit = SmsCodeRequestAction(fragment, 0)

                    // 0..5 requests today are sent directly, 6..20 need a confirmation first
                    val todayReqSmsVerifyTimes = PaxPrefs.getDailyCount("TodayReqSmsVerifyTimes")
                    // Branches are tested top to bottom, so each bound is exclusive. A count of 3
                    // starts the timer and runs SmsLoginCoroutine, 6 or 20 show the
                    // frequent-request dialog, and a negative count or 21 and above call launch.
                    when {
                        todayReqSmsVerifyTimes < 0 -> launch.invoke()
                        todayReqSmsVerifyTimes < 6 -> {
                            // When countdownTimer is null, the timer step is skipped but the
                            // coroutine still starts.
                            fragment.countdownTimer?.startTimer()
                            fragment.launch {
                                SmsLoginCoroutine(fragment).run()
                            }
                        }
                        todayReqSmsVerifyTimes < 21 -> DialogHelper.showFrequentRequestDialog(fragment.requireContext(), SmsCodeRequestAction(fragment, 1))
                        else -> launch.invoke()
                    }
                }
            }

            3 -> {
                // An unchecked agreement box shows a toast, shakes the agreement layout and
                // returns before any loading dialog or login starts; actions 4 to 6 use the same
                // gate.
                if (!fragment.binding!!.agreeCheckBox.isChecked) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.agree_statement))
                    fragment.binding!!.agreeLayout.shake()
                    return
                }

                // Loading is shown first; smsLogin then gets both input values plus
                // LoginCallback(9) and SmsLoginCallback(fragment, 2) inside a fragment-scoped
                // coroutine.
                DialogHelper.showLoading(fragment.activity)
                fragment.launch {
                    UserSession.smsLogin(
                        androidx.collection.a_2.g(fragment.binding!!.phoneInputView),
                        androidx.collection.a_2.g(fragment.binding!!.smsCodeInputView),
                        LoginCallback(9),
                        SmsLoginCallback(fragment, 2)
                    )
                }
            }

            4 -> {
                if (!fragment.binding!!.agreeCheckBox.isChecked) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.agree_statement))
                    fragment.binding!!.agreeLayout.shake()
                    return
                }

                // With a detached fragment the activity is null, so neither the loading dialog nor
                // QQ login happens.
                fragment.activity?.also { activity ->
                    DialogHelper.showLoading(fragment.requireContext())
                    PaxApplication.getPaxApplication().loginWithQQ(activity)
                }
            }

            5 -> {
                if (!fragment.binding!!.agreeCheckBox.isChecked) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.agree_statement))
                    fragment.binding!!.agreeLayout.shake()
                    return
                }

                DialogHelper.showLoading(fragment.requireContext())
                PaxApplication.getPaxApplication().sendWeChatLogin()
            }

            6 -> {
                if (!fragment.binding!!.agreeCheckBox.isChecked) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.agree_statement))
                    fragment.binding!!.agreeLayout.shake()
                    return
                }

                DialogHelper.showLoading(fragment.requireContext())
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val activity = fragment.requireActivity()
                // Huawei account: try a silent sign-in with email and authorization code
                val service: AccountAuthService = AccountAuthManager.getService(
                    activity,
                    AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setEmail()
                        .setAuthorizationCode().createParams()
                )
                // The service is stored in HuaweiAuthHolder so it stays reachable after this
                // method returns. Failures of the silent sign-in task go to PermissionAuthCallback
                // with the activity.
                HuaweiAuthHolder.authService = service
                val task = HuaweiAuthHolder.authService!!.silentSignIn()
                task.addOnSuccessListener(androidx.constraintlayout.core.state.a_2(10))
                task.addOnFailureListener(PermissionAuthCallback(activity))
            }

            else -> {
                // Any action outside 0 to 6 lands here and opens the license agreement, built the
                // same way as the privacy-policy link in action 1.
                val context = fragment.requireContext()
                com.bumptech.glide.d_2.n(context, PaxUrls.licenseAgreementUrl, fragment.getString(R.string.license_agreement))
            }
        }
    }
}
