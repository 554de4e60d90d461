/*
 * Handles clicks on the bind screen, and the action code picks the behaviour. Action 0 requests an
 * SMS code within a daily limit. Action 1 is the main bind button. Action 2 opens country code
 * selection. Action 3 confirms a third-party bind. Any other action cancels the confirmation hint.
 * Action 1 reads the thirdPartyVerifyResponse that BindPhoneCallback stored, and action 3 passes
 * its id on. Both use BindPhoneCallback and WordCountFetcher as success and failure handlers.
 */
package com.mobile.shannon.pax.user.bind

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.user.countrycode.CountryCodeSelectActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class BindPhoneClickListener(private val fragment: BindPhoneFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val phone = androidx.collection.a_2.g(fragment.binding!!.mEtPhoneNum)
                if (phone.isBlank()) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.please_input_phone))
                } else if (!LoginHelper.isValidPhone(phone)) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.please_input_valid_phone))
                } else {
                    // The value is today's stored count under the key "TodayReqSmsVerifyTimes",
                    // although the name says wordCount.
                    val wordCount = PaxPrefs.getDailyCount("TodayReqSmsVerifyTimes")
                    // Together the two ranges cover 0 to 20. A count of 20 still sends a code,
                    // while 21 or a negative count goes to WordCountFetcher type 2.
                    if (wordCount in 0..5 || wordCount in 6 until 21) {
                        // The countdown starts before bindPhone is called, so the timer is already
                        // running while the request is in flight.
                        fragment.countDownTimer?.startTimer()
                        fragment.bindPhone()
                    } else {
                        WordCountFetcher(fragment, 2).invoke()
                    }
                }
            }

            1 -> {
                KeyboardUtils.hideSoftInput(fragment.binding!!.mBindBtn)
                // A non-blank thirdBindKey means a third-party account bind. A blank key binds the
                // phone directly in the coroutine below.
                if (!fragment.thirdBindKey.isBlank()) {
                    val thirdPartyVerifyResponse = fragment.thirdPartyVerifyResponse
                    // The response is null until the SMS request's callback has stored one, so the
                    // code step has not finished yet.
                    if (thirdPartyVerifyResponse == null) {
                        SharedPrefsUtils.showToast(fragment.getString(R.string.verify_code_null_hint))
                    } else {
                        when (thirdPartyVerifyResponse.can_bind) {
                            true -> {
                                // On "success" this taps mConfirmBindBtn, so its own listener runs
                                // the bind step.
                                if (fragment.thirdPartyVerifyResponse?.msg == "success") {
                                    fragment.binding!!.mConfirmBindBtn.performClick()
                                } else if (fragment.thirdPartyVerifyResponse?.msg == "phone_registered") {
                                    // Chooses the account name shown in the hint from
                                    // isSmsCodeRequired: "wechat" gives the wechat string,
                                    // "qq_mobile" gives "QQ", and any other value gives a generic
                                    // third-party label.
                                    val fm = when (fragment.isSmsCodeRequired) {
                                        "wechat" -> {
                                            fragment.getString(R.string.wechat)
                                        }

                                        "qq_mobile" -> {
                                            "QQ"
                                        }

                                        else -> {
                                            fragment.getString(R.string.third_party_account)
                                        }
                                    }
                                    // Builds a Chinese or English message, depending on
                                    // LanguageUtils, that names the number and fm twice.
                                    fragment.binding!!.mDescTv1.text = if (LanguageUtils.isChinese()) {
                                        StringBuffer("").run {
                                            append("手机号 ${androidx.collection.a_2.g(fragment.binding!!.mEtPhoneNum)} 已经是注册火龙果用户\n\n")
                                            append("是否将此${fm}绑定至该账户，绑定后可使用此${fm}或手机号登录")
                                            toString()
                                        }
                                    } else {
                                        StringBuffer("").run {
                                            append("The number ${androidx.collection.a_2.g(fragment.binding!!.mEtPhoneNum)} is a registered Pitaya account\n\n")
                                            append("Are you sure to bind this ${fm} to this number? You can login with the ${fm} or the mobile number later on")
                                            toString()
                                        }
                                    }
                                    // Shows the confirmation hint. Any msg other than "success" or
                                    // "phone_registered" leaves the screen unchanged.
                                    fragment.binding!!.mHintContainer.setVisibleIf(true)
                                }
                            }

                            false -> {
                                SharedPrefsUtils.showToast(fragment.getString(R.string.can_not_bind_this_phone_num_hint))
                            }

                            else -> {

                            }
                        }
                    }
                } else {
                    // The activity closes only on a SuccessResult. Any other result returns here
                    // with no message.
                    fragment.launch {
                        if (UserSession.bindPhone(androidx.collection.a_2.g(fragment.binding!!.mEtPhoneNum), androidx.collection.a_2.g(fragment.binding!!.mEtSmsCode)) is SuccessResult<*>) {
                            SharedPrefsUtils.showToast(fragment.getString(R.string.bind_success))
                            fragment.requireActivity().finish()
                        }
                    }
                }
            }

            2 -> {
                // fragment.activity is passed as is and may be null if the fragment is detached.
                CountryCodeSelectActivity.startCountryCodeSelect(fragment.activity)
            }

            3 -> {
                fragment.launch {
                    // The loading dialog opened here is dismissed by BindPhoneCallback type 2 on
                    // success.
                    DialogHelper.showLoading(fragment.requireActivity())
                    // A null verify response passes a null id.
                    UserSession.bindThirdPartyAccountWithPhone(androidx.collection.a_2.g(fragment.binding!!.mEtPhoneNum),
                        androidx.collection.a_2.g(fragment.binding!!.mEtSmsCode),
                        fragment.thirdBindKey,
                        fragment.thirdPartyVerifyResponse?.id,
                        BindPhoneCallback(fragment, 2),
                        WordCountFetcher(fragment, 3))
                }
            }

            else -> {
                // Cancels and resets the countdown, then hides the hint that action 1 showed for a
                // registered number.
                fragment.countDownTimer?.cancel()
                fragment.resetCountdown(fragment.countDownInterval)
                fragment.binding!!.mHintContainer.setGoneIf(true)
            }
        }
    }
}
