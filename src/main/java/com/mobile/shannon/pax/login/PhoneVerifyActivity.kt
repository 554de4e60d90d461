/*
 * SMS-code verification page for the register and login flows, with mSource choosing the flow.
 * initData starts a 60-second countdown, then sends, gates or refuses a code request based on
 * today's request count. initView sets texts from mSource and the phone, and sends clicks to
 * ShareUtils kinds 0 to 4. The countdown is held in mCountDownTime, whose CountdownProperty
 * delegate redraws view e on each assignment; it can be read and set through getCountdownTime and
 * setCountdownTime.
 */
package com.mobile.shannon.pax.login

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.LazyValueFactory
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityPhoneVerifyBinding
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.bindTextWatcher
import ui.extensions.setVisibleIf

/**
 * 手机验证码页
 */
class PhoneVerifyActivity : PaxBaseActivity() {

    override val pageTitle = "手机验证码页"

    private val mBinding by lazy { ActivityPhoneVerifyBinding.inflate(layoutInflater) }

    private val mSource by lazy(LazyValueFactory(24))

    private val mPhone by lazy(AigcServiceProvider(this, 2))

    private val mHint by lazy(AigcServiceProvider(this, 3))

    private val mHintColor by lazy(AigcServiceProvider(this, 4))

    /**
     * Delegate kind 1: every assignment updates binding view e, and a value of 0 hides it.
     */
    private var mCountDownTime by CountdownProperty(this)

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    override fun initData() {
        // Assigning 60 redraws e even though the delegate already holds 60.
        mCountDownTime = 60
        startCountdown()

        val todayReqCount = PaxPrefs.getDailyCount("TodayReqSmsVerifyTimes")
        // Counts 0 to 5 send at once and 6 to 20 need the slider dialog first. Anything else,
        // including a negative count, only shows the limit toast; for example, a count of 6 shows
        // the slider.
        if (todayReqCount in 0..5) {
            launch {
                SendVerifyCodeJob(this@PhoneVerifyActivity).invoke()
            }
        } else if (todayReqCount in 6..20) {
            DialogHelper.showSliderVerifyDialog(this) { AigcServiceProvider(this, 0)() }
        } else {
            SharedPrefsUtils.showToast(getString(R.string.req_verify_code_exceed_limit))
        }
    }

    override fun initView() {
        // Either blank value closes the page, but finish() does not return, so the setup below
        // still runs.
        if ((mSource as String).isBlank() || getPhoneValue().isBlank()) {
            finish()
        }

        mBinding.b.setOnClickListener(ShareUtils(this, 0))
        mBinding.k.text = when (mSource) {
            "register" -> getString(R.string.create_a_new_account)
            "login" -> getString(R.string.phone_verify)
            else -> getString(R.string.data_error)
        }
        // Hidden when the hint is blank.
        mBinding.f.setVisibleIf(!(mHint as String).isBlank())
        mBinding.f.text = mHint as String
        mBinding.f.setTextColor((mHintColor as Number).toInt())
        // The phone is appended directly after the label, with no separator.
        mBinding.g.text = getString(R.string.verify_code_already_sent_to) + mPhone
        mBinding.l.bindTextWatcher { afterTextChanged = ReadDaoHolder(this@PhoneVerifyActivity, 0) }
        mBinding.j.setOnClickListener(ShareUtils(this, 1))
        mBinding.c.setOnClickListener(ShareUtils(this, 2))
        // A null register info counts as no password and hides i.
        mBinding.i.setVisibleIf(UserSession.userRegisterInfo?.password_exist == true)
        mBinding.i.setOnClickListener(ShareUtils(this, 3))
        mBinding.d.text = when (mSource) {
            "login" -> getString(R.string.login)
            "register" -> getString(R.string.continue_txt)
            else -> getString(R.string.data_error)
        }
        mBinding.d.setOnClickListener(ShareUtils(this, 4))
    }

    fun startCountdown() {
        // At zero or below, no countdown runs and j turns pink.
        if (getCountdownTime() <= 0) {
            mBinding.j.setTextColor(ContextCompat.getColor(this@PhoneVerifyActivity, R.color.pitaya_pink))
            return
        }
        mBinding.j.setTextColor(ContextCompat.getColor(this@PhoneVerifyActivity, R.color.gray_bf))
        launch(context = Dispatchers.Main) {
            CountdownJob(this@PhoneVerifyActivity).invoke()
        }
    }

    fun getBinding(): ActivityPhoneVerifyBinding {
        return mBinding
    }

    fun getPhoneValue(): String {
        return mPhone as String
    }

    fun getCountdownTime(): Int {
        return mCountDownTime
    }

    fun setCountdownTime(time: Int) {
        mCountDownTime = time
    }
}
