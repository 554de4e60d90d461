/*
 * Singleton that keeps login state shared across screens, namely the chosen country and the loaded
 * country list, along with the checks and flows built on that state. isValidEmail and
 * checkPasswordStrength depend only on their input, while isValidPhone also reads currentCountry.
 * The login, password and SMS-code flows launch main-thread coroutines that call UserSession, and
 * on success they go through handleLoginResponse or open the next screen. Each dialog builder
 * inflates a layout and wires listeners that read a dialog variable assigned only when the
 * BottomSheetDialog is built at the end. showSecurityVerifyDialog chooses which account to verify
 * and hands off to showVerifyCodeDialog.
 */
package com.mobile.shannon.pax.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.mobile.pitaya.appdomestic.LoginActivityDomestic
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.CollectionActionHandler
import com.mobile.shannon.pax.common.removeDim
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.resource.CountryCodeEntity
import com.mobile.shannon.pax.entity.user.CheckPasswordResult
import com.mobile.shannon.pax.entity.user.LoginResponse
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.mobile.shannon.base.service.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PrefsHolder
import ui.extensions.TextWatcherBuilder
import ui.extensions.setGoneIf

object LoginHelper {
    /** Opens the login screen. */
    fun startLogin(context: Context) {
        // No new-task flag is added, so the context passed in is expected to be an Activity.
        context.startActivity(Intent(context, LoginActivityDomestic::class.java))
    }

    /**
     * Pattern used to validate e-mail addresses.
     */
    private val emailPattern =
        Pattern.compile("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")

    // Last chosen country, read from the "pax_user" preferences; falls back to mainland China.
    var currentCountry: CountryCodeEntity? = run {
        val gson = Gson()
        // PrefsHolder is shared global state. If it points at another preferences file, it is
        // switched to "pax_user" (mode 0, private), which changes what every later PrefsHolder
        // user reads and writes.
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // A stored country is kept as JSON. When parsing yields null, the elvis branch below
        // supplies the default.
        gson.fromJson(
                PrefsHolder.sharedPreferences.getString("USER_CURRENT_CHOOSE_COUNTRY_ENTITY", ""),
                CountryCodeEntity::class.java
        ) ?: run {
            PaxApplication.getPaxApplication()
            // The default country code is 86, the value isValidPhone checks for before it applies
            // the mainland number format.
            CountryCodeEntity("China", "中国大陆", "CN", 86)
        }
    }
    /**
     * preloadInBackground treats null as "not loaded yet", so it starts a load only while this is
     * still null.
     */
    var countryList: List<CountryCodeEntity>? = null

    /** The reference a countdown delegate (CountdownProperty) is read and set through. */
    val countDownProperties: Array<KProperty<*>> = arrayOf(kotlin.jvm.internal.MutablePropertyReference0Impl(LoginHelper::class.java, "mCountDownTime", "<v#0>", 0))
    val propertyReferences get() = countDownProperties

    /**
     * Reads the countdown through the delegate's getValue, passing a null receiver and the single
     * reference held in countDownProperties.
     */
    fun getCountDownTime(countdown: CountdownProperty): Int = countdown.getValue(null, countDownProperties[0])

    fun isValidEmail(email: String?): Boolean {
        email?.let {
            if (email.isBlank()) return false
            return emailPattern.matcher(email).matches()
        }
        return false
    }

    /**
     * Only ASCII letters count as upper or lower case. isDigit accepts any Unicode digit, and
     * everything else counts as a symbol, including spaces and non-ASCII letters. Example: "Ab1!é"
     * gives (1, 1, 1, 2). A blank password, even "   ", gives all zeros rather than symbol counts.
     */
    fun checkPasswordStrength(password: String?): CheckPasswordResult {
        if (password.isNullOrBlank()) {
            return CheckPasswordResult(0, 0, 0, 0)
        }
        var upperCaseCount = 0
        var lowerCaseCount = 0
        var numberCount = 0
        var symbolCount = 0
        for (c in password) {
            when {
                c in 'A'..'Z' -> {
                    upperCaseCount++
                }
                c in 'a'..'z' -> {
                    lowerCaseCount++
                }
                c.isDigit() -> {
                    numberCount++
                }
                else -> {
                    symbolCount++
                }
            }
        }
        return CheckPasswordResult(upperCaseCount, lowerCaseCount, numberCount, symbolCount)
    }

    fun isValidPhone(phone: String?): Boolean {
        if (phone.isNullOrBlank()) return false
        var realPhone: String = phone
        // The format is checked only when the chosen country code is 86 or the number carries
        // "+86". For any other country, any non-blank string passes.
        if (currentCountry?.code == 86 || realPhone.startsWith("+86")) {
            if (realPhone.startsWith("+86")) {
                // replace removes every "+86" in the string, not only the prefix. Example:
                // "+8613812345678" becomes "13812345678", which then passes the 11-digit check,
                // while "+86 138 1234 5678" fails because the spaces remain.
                realPhone = realPhone.replace("+86", "")
            }
            // Mainland China mobile numbers: 11 digits starting with 1
            if (realPhone.isEmpty() || !Pattern.matches("^[1]\\d{10}$", realPhone)) {
                return false
            }
        }
        return true
    }

    fun handleLoginResponse(context: Context, loginRes: LoginResponse?) {
        // A null response, or one missing either token, returns silently with no message, so the
        // user stays on the current screen.
        if (loginRes?.token.isNullOrBlank() || loginRes?.refreshToken.isNullOrBlank()) {
            return
        }
        PaxPrefs.setInternationalLoginType("login")
        // Before opening the main screen, the login type is stored as "login", matching the
        // register branch of submitPassword.
        PaxApplication.getPaxApplication().openMainActivity(context)
        (context as? Activity)?.finish()
    }

    /**
     * Logs in with phone and password (POST login/v4); on success the response goes through
     * handleLoginResponse. Failures show the server's message (the request helper's toast).
     */
    fun loginWithPassword(activity: Activity, phone: String, password: String) {
        (activity as? CoroutineScope ?: GlobalScope).launch(Dispatchers.Main) {
            // This runs in a coroutine on the main thread. It uses the activity's own scope when
            // the activity is a CoroutineScope, and otherwise GlobalScope, which is not cancelled
            // when the activity goes away.
            val result = UserSession.loginByPhone(phone, password, null, null)
            if (result is SuccessResult<*>) {
                // Only a SuccessResult continues, and its data is cast to LoginResponse. Any other
                // result does nothing here.
                handleLoginResponse(activity, result.data as LoginResponse)
            }
        }
    }

    /**
     * The password input screen's button. "login": logs in with the account (email or phone) and
     * password (POST login/v4). "register": the code already made the account and signed in, so
     * the password, if it keeps the rules the screen shows (8 characters or more, a letter), is set
     * (PUT set/forgetpswd) and the main screen opens.
     */
    fun submitPassword(activity: Activity, loginType: String, accountType: String, account: String, password: String) {
        (activity as? CoroutineScope ?: GlobalScope).launch(Dispatchers.Main) {
            // Only the values "login" and "register" act. Any other loginType launches a coroutine
            // that does nothing.
            if (loginType == "login") {
                val result = UserSession.loginByCredential(accountType, account, password, null, null, null)
                if (result is SuccessResult<*>) handleLoginResponse(activity, result.data as LoginResponse)
            } else if (loginType == "register") {
                val strength = checkPasswordStrength(password)
                // Both parts must hold: isGreat must be true, and there must be at least one ASCII
                // letter. Example: "12345678" has zero upper and lower case letters, so the toast
                // shows and no request is sent.
                if (!strength.isGreat || strength.upperCaseCount + strength.lowerCaseCount == 0) {
                    Toast.makeText(activity, R.string.password_too_weak, Toast.LENGTH_SHORT).show()
                } else if (UserSession.updatePassword(password, null) is SuccessResult<*>) {
                    PaxPrefs.setInternationalLoginType("login")
                    PaxApplication.getPaxApplication().openMainActivity(activity)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Checks the code texted to account (POST set/verify, whose tokens sign the user in); on
     * success the reset-password screen opens for the new password. A wrong code shows the
     * server's message (the request helper's toast).
     */
    fun verifySmsCode(activity: Activity, account: String, code: String) {
        (activity as? CoroutineScope ?: GlobalScope).launch(Dispatchers.Main) {
            // The lambda runs only on success. ResetPasswordActivity is started on top of the
            // current activity, which is not finished.
            UserSession.verifySmsCode(account, code, null) {
                activity.startActivity(Intent(activity, ResetPasswordActivity::class.java))
            }
        }
    }

    /**
     * Loads the country code list in the background if it hasn't been loaded yet.
     */
    fun preloadInBackground() {
        // The null check runs before the launch, so calls made while a load is still running each
        // start another load.
        if (countryList == null) {
            GlobalScope.launch(Dispatchers.IO) {
                // A new CountryCodeLoader is created and invoked at once, on the IO dispatcher.
                CountryCodeLoader()()
            }
        }
    }

    /**
     * The two lists are paired by index, so each entry's text must stay in the same position as
     * its icon.
     */
    fun showContactDialog(context: Context) {

        var dialog: BottomSheetDialog? = null

        val contents = arrayListOf<String>()
        PaxApplication.getPaxApplication()
        contents.add(context.getString(R.string.company_wechat_subscription))
        contents.add(context.getString(R.string.company_email))
        contents.add(context.getString(R.string.go_to_comment))
        contents.add(context.getString(R.string.official_website))

        val icons = arrayListOf<Int>()
        PaxApplication.getPaxApplication()
        icons.add(R.drawable.ic_wechat_stroke)
        icons.add(R.drawable.ic_email)
        icons.add(R.drawable.ic_app_store)
        icons.add(R.drawable.ic_global_blue)

        // The dialog is assigned from the return value before any item can be tapped. Tapping any
        // item only dismisses the dialog.
        dialog = DiscoverTagController.showBottomListDialog(
                context,
                contents = contents,
                icons = icons
        ) {
            dialog?.dismiss()
        }
    }

    /**
     * The dialog variable stays null until it is built at the end, and the close and continue
     * listeners read it only when tapped, which happens after that.
     */
    fun showResetPasswordDialog(context: Context, onPasswordReset: (() -> Unit)?) {
        var dialog: BottomSheetDialog? = null

        View.inflate(context, R.layout.dialog_reset_password, null).run {
            findViewById<View>(R.id.mCloseBtn).setOnClickListener {
                dialog?.dismiss()
            }
            val hintIv0: ImageView = findViewById(R.id.mHintIv0)
            val hintTv0: TextView = findViewById(R.id.mHintTv0)
            val hintIv1: ImageView = findViewById(R.id.mHintIv1)
            val hintTv1: TextView = findViewById(R.id.mHintTv1)
            val passwordEt: EditText = findViewById(R.id.mPasswordEt)
            val continueBtn: Button = findViewById(R.id.mContinueBtn)
            val passwordWatcher = TextWatcherBuilder()
            // Each change recomputes the strength of the whole text. The first hint's colour is
            // checked in order: dark when isGreat, then faint when empty, otherwise red.
            passwordWatcher.onTextChanged = { s, _, _, _ ->
                val result = checkPasswordStrength(s?.toString())
                hintIv0.setImageResource(
                        if (result.isGreat) {
                            R.drawable.ic_tag_selected
                        } else {
                            R.drawable.ic_tag_unselected
                        }
                )
                hintTv0.setTextColor(
                        ContextCompat.getColor(
                                context, if (result.isGreat
                        ) {
                            R.color.textColorDark
                        } else if (result.isEmpty) {
                            R.color.textColorDarkThirdly
                        } else {
                            R.color.colorRed
                        })
                )
                hintIv1.setImageResource(
                        if (result.hasNumber && !result.notALLNumberOrEnglish) {
                            R.drawable.ic_tag_selected
                        } else {
                            R.drawable.ic_tag_unselected
                        }
                )
                hintTv1.setTextColor(
                        ContextCompat.getColor(
                                context, if (result.hasNumber && !result.notALLNumberOrEnglish) {
                            R.color.textColorDark
                        } else if (result.isEmpty) {
                            R.color.textColorDarkThirdly
                        } else {
                            R.color.colorRed
                        })
                )
                continueBtn.isEnabled = !result.isEmpty && result.notALLNumberOrEnglish
            }
            // Only onTextChanged, with non-null text, is forwarded to the builder; the other callbacks do nothing.
            passwordEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) passwordWatcher.onTextChanged?.invoke(s, start, before, count)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // The typed password is not passed to onPasswordReset. The callback runs before the
            // dialog is dismissed.
            continueBtn.setOnClickListener {
                onPasswordReset?.invoke()
                dialog?.dismiss()
            }
            dialog = BottomSheetDialog(context).apply {
                setContentView(this@run)
                // Touching outside does not close the dialog, so only the close button, continue
                // or back dismiss it.
                setCanceledOnTouchOutside(false)
                // Makes the bottom-sheet container transparent so the inflated layout's own
                // background is what shows.
                window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                    setBackgroundResource(android.R.color.transparent)
                }
                removeDim(true)
                show()
            }
        }
    }

    /**
     * For each of email and phone, the value comes from userRegisterInfo first, then from
     * currentUser, and is otherwise empty.
     */
    fun showSecurityVerifyDialog(context: Context, callback: ((String) -> Unit)?) {
        val email =
                if (!UserSession.userRegisterInfo?.email.isNullOrBlank()) {
                    UserSession.userRegisterInfo?.email
                } else if (!UserSession.currentUser?.email.isNullOrBlank()) {
                    UserSession.currentUser?.email
                } else {
                    ""
                }
        val phone =
                if (!UserSession.userRegisterInfo?.phone.isNullOrBlank()) {
                    UserSession.userRegisterInfo?.phone
                } else if (!UserSession.currentUser?.phone.isNullOrBlank()) {
                    UserSession.currentUser?.phone
                } else {
                    ""
                }
        // When neither an email nor a phone is found, nothing is shown and the callback is never
        // called.
        if (!email.isNullOrBlank() || !phone.isNullOrBlank()) {
            // With exactly one account present, the chooser is skipped and the code dialog opens
            // for that account directly.
            if (email.isNullOrBlank() && !phone.isNullOrBlank()) {
                showVerifyCodeDialog(context, phone, callback)
                return
            } else if (!email.isNullOrBlank() && phone.isNullOrBlank()) {
                showVerifyCodeDialog(context, email, callback)
                return
            }
            // This point is reached only when both are set, so neither button below is hidden.
            View.inflate(context, R.layout.dialog_security_verify, null).run {
                var dialog: BottomSheetDialog? = null
                findViewById<View>(R.id.mCloseBtn).setOnClickListener {
                    dialog?.dismiss()
                }
                findViewById<View>(R.id.mEmailVerifyBtn).run {
                    setGoneIf(email.isNullOrBlank())
                    setOnClickListener {
                        // The chooser stays open beneath the code dialog and is dismissed only
                        // after a code has been submitted.
                        showVerifyCodeDialog(context, email) {
                            callback?.invoke(it)
                            dialog?.dismiss()
                        }
                    }
                }
                findViewById<View>(R.id.mPhoneVerifyBtn).run {
                    setGoneIf(phone.isNullOrBlank())
                    setOnClickListener {
                        showVerifyCodeDialog(context, phone) {
                            callback?.invoke(it)
                            dialog?.dismiss()
                        }
                    }
                }
                dialog = BottomSheetDialog(context).apply {
                    setContentView(this@run)
                    window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        setBackgroundResource(android.R.color.transparent)
                    }
                    removeDim(true)
                    show()
                }
            }
        }
    }

    fun showVerifyCodeDialog(context: Context, loginID: String?, callback: ((String) -> Unit)?) {
        // A null or blank ID returns before anything is shown, so no code is sent.
        if (loginID.isNullOrBlank()) return
        View.inflate(context, R.layout.dialog_verify_code, null).run {
            var dialog: BottomSheetDialog? = null
            val countDownTv: TextView = findViewById(R.id.mCountDownTv)
            val hintTv1: TextView = findViewById(R.id.mHintTv1)
            val hintTv2: TextView = findViewById(R.id.mHintTv2)
            val resendTv: TextView = findViewById(R.id.mResendTv)
            val contactUsLayout = findViewById<View>(R.id.mContactUsLayout)
            val continueBtn = findViewById<Button>(R.id.mContinueBtn)
            val verifyCodeEt = findViewById<EditText>(R.id.mVerifyCodeEt)
            val contactUsLeft = findViewById<TextView>(R.id.mContactUsTv)

            findViewById<View>(R.id.mCloseBtn).setOnClickListener {
                dialog?.dismiss()
            }
            val verifyCodeWatcher = TextWatcherBuilder()
            verifyCodeWatcher.onTextChanged = { s, _, _, _ ->
                continueBtn.isEnabled = (s?.length ?: 0) >= 6
                hintTv2.setGoneIf((s?.length ?: 0) >= 6)
            }
            verifyCodeEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) verifyCodeWatcher.onTextChanged?.invoke(s, start, before, count)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // The ID is appended directly after the resource text, with no separator added.
            hintTv1.text = "${context.getString(R.string.verify_code_already_sent_to)}$loginID"

            // Remaining seconds before the code may be resent
            val mCountDownTime = CountdownProperty(countDownTv)

            // The holder is created empty and then given a handler built with the holder itself,
            // so that handler receives a reference to the holder containing it. Both handlers
            // share this holder and mCountDownTime.
            val countDownAction = Ref.ObjectRef<() -> Any?>()
            countDownAction.element = CollectionActionHandler(countDownAction, resendTv, context, mCountDownTime, 2)

            // 60 is set and ticks down once a second, so resend unlocks 60 s later. The code is
            // sent as soon as the dialog opens.
            val sendVerifyCodeAction = CollectionActionHandler(countDownAction, context, mCountDownTime, loginID)
            sendVerifyCodeAction()

            resendTv.setOnClickListener {
                // While time remains, a press only shows a toast and sends nothing. At zero, the
                // contact-us row is revealed and stays visible, and the code is sent again.
                if (getCountDownTime(mCountDownTime) > 0) {
                    Toast.makeText(context, R.string.verify_code_has_been_sent, Toast.LENGTH_SHORT).show()
                } else {
                    contactUsLayout.visibility = View.VISIBLE
                    sendVerifyCodeAction()
                }
            }

            contactUsLeft.setOnClickListener {
                showContactDialog(context)
            }

            continueBtn.setOnClickListener {
                // The raw text is passed on untrimmed, with no length check here beyond the
                // enabled state. Checking the code is left to the callback.
                hintTv2.setGoneIf(true)
                callback?.invoke(verifyCodeEt.text.toString())
                dialog?.dismiss()
            }

            // Unlike the reset-password dialog, this one keeps the default behaviour of closing on
            // an outside touch.
            dialog = BottomSheetDialog(context).apply {
                setContentView(this@run)
                window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                    setBackgroundResource(android.R.color.transparent)
                }
                removeDim(true)
                show()
            }
        }
    }
}
