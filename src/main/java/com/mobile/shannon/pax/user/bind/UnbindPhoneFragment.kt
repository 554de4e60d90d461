/*
 * Shows the current user's phone number and starts unbinding when the button is pressed. The
 * verification step depends on the daily request count kept in PaxPrefs. A count of 0 to 5 goes
 * straight to UnbindPhoneCallback, 6 to 20 first shows a slider verification dialog, and anything
 * else shows a limit-exceeded toast.
 */
package com.mobile.shannon.pax.user.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.util.dialog.DialogHelper

import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.FragmentUnbindPhoneBinding
import com.mobile.shannon.pax.widget.QuickSandFontTextView

/**
 * 解绑fragment
 *
 * **/
class UnbindPhoneFragment : BaseFragment() {

    var binding: FragmentUnbindPhoneBinding? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_unbind_phone, container, false)
        // id holds the view being looked up, so a missing one can be reported
        var id = R.id.mCurrentPhoneNumTv
        run {
            val mCurrentPhoneNumTv = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mUnbindBtn
            val mUnbindBtn = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            // The root must be a LinearLayout or the cast throws; the binding is stored before it
            // is returned.
            return FragmentUnbindPhoneBinding(view as LinearLayout, mCurrentPhoneNumTv, mUnbindBtn).also { binding = it }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun initView() {

    }


    override fun initData() {
        // No current user and no phone both show an empty text.
        val phoneNum = UserSession.currentUser?.phone ?: ""
        binding!!.mCurrentPhoneNumTv.text = phoneNum
        binding!!.mUnbindBtn.setOnClickListener {
            // The verification step depends on how many SMS codes were requested today
            val reqTimes = PaxPrefs.getDailyCount("TodayReqSmsVerifyTimes")
            val this_ = this@UnbindPhoneFragment
            when {
                // Example: a count of 5 goes to the callback, 6 or 20 goes to the slider dialog,
                // and 21 or a negative count goes to the toast.
                reqTimes >= 0 && reqTimes < 6 -> {
                    // Type 0 asks for the security check before unbinding.
                    UnbindPhoneCallback(this_, 0).invoke()
                }
                reqTimes >= 6 && reqTimes < 21 -> {
                    val context = this_.requireContext()
                    DialogHelper.showSliderVerifyDialog(context, BindPhoneCallback2(this_, 0))
                }
                else -> SharedPrefsUtils.showToast(this_.getString(R.string.req_verify_code_exceed_limit))
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held past onDestroyView.
        binding = null
    }


}
