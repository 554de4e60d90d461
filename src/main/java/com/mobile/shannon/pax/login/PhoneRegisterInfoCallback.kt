package com.mobile.shannon.pax.login

import android.content.Intent
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.user.UserRegisterInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The phone's account was looked up (PaxCallback's case 21): that is the PhoneInputActivity, extra
 * the phone. A phone login with an unregistered number switches the login type to "register" and
 * opens verification with a red hint. For a registered number, p1's password flag chooses between
 * password and verification.
 */
class PhoneRegisterInfoCallback(val that: Any?, val extra: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as UserRegisterInfo
        DialogHelper.dismissLoading()
        with(that as PhoneInputActivity) {
            val phone = extra as String
            val verify = Intent(this, PhoneVerifyActivity::class.java).putExtra("phone", phone)
            when (mFrom) {
                "login" -> {
                    if (!p1.is_registered) {
                        PaxPrefs.setInternationalLoginType("register")
                        startActivity(
                            verify.putExtra("extra_hint", getString(R.string.account_not_exist_enter_verification_code_register))
                                .putExtra("hint_color", ContextCompat.getColor(this, R.color.red))
                        )
                    } else {
                        if (p1.password_exist) {
                            startActivity(Intent(this, PasswordInputActivity::class.java).putExtra("phone", phone))
                        } else {
                            startActivity(verify)
                        }
                    }
                }

                "register" -> {
                    if (p1.is_registered) {
                        PaxPrefs.setInternationalLoginType("login")
                        startActivity(
                            verify.putExtra("extra_hint", getString(R.string.account_already_exist_and_login_verify_code))
                                .putExtra("hint_color", ContextCompat.getColor(this, R.color.green_right))
                        )
                    } else {
                        startActivity(verify)
                    }
                }
            }
        }
    }
}
