/*
 * Routes the result of an email account lookup back into EmailInputActivity. The screen's mType
 * chooses the branch, and the lookup's registration and password flags then pick one of three
 * outcomes: an inline error, the password screen, or the code-verification screen, with the email
 * passed along as the "email" extra.
 */
package com.mobile.shannon.pax.login

import android.content.Intent
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.user.UserRegisterInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setVisibleIf as visible

/**
 * The email's account was looked up (PaxCallback's case 19): that is the EmailInputActivity,
 * extra the email.
 */
class EmailRegisterInfoCallback(val that: Any?, val extra: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws if p1 is null or of another type.
        p1 as UserRegisterInfo
        // Email account checked
        DialogHelper.dismissLoading()
        val that = that as EmailInputActivity
        that.apply {
            val email = extra as String
            val mBinding = getBinding()
            // Any other mType value, null included, only dismisses the loading dialog.
            when (mType.value) {
                "login" -> {
                    // An unknown account on login opens no screen: the field gets a red border and
                    // the error tip shows.
                    if (!p1.is_registered) {
                        mBinding.mEmailInputLayout.setBackgroundResource(R.drawable.shape_login_edt_focus_red_border)
                        mBinding.mErrorTipTv.visible(true)
                        mBinding.mErrorTipTv.text = com.bumptech.glide.e.h("账号不存在", "Account does not exist.")
                    } else if (p1.password_exist) {
                        startActivity(Intent(this, PasswordInputActivity::class.java).putExtra("email", email))
                    } else {
                        // A registered account without a password signs in by emailed code.
                        startActivity(Intent(this, EmailVerifyActivity::class.java).putExtra("email", email))
                    }
                }

                "register" -> {
                    if (p1.is_registered) {
                        // This flips the stored type to "login", so EmailVerifyActivity, which
                        // reads it as mType, signs in rather than creating the account.
                        PaxPrefs.setInternationalLoginType("login")
                        val hint = getString(R.string.account_already_exist_and_login_password)
                        // getColor resolves the resource to an ARGB int, and that int is what
                        // travels as "hint_color".
                        val colorId = ContextCompat.getColor(this, R.color.green_right)
                        startActivity(
                            Intent(this, PasswordInputActivity::class.java)
                                .putExtra("email", email)
                                .putExtra("extra_hint", hint)
                                .putExtra("hint_color", colorId)
                        )
                    } else {
                        startActivity(Intent(this, EmailVerifyActivity::class.java).putExtra("email", email))
                    }
                }
            }
        }
    }
}
