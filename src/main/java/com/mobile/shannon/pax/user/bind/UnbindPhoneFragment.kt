package com.mobile.shannon.pax.user.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.dispatch.ClickHandler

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

    /**
     * Same check as the bind fragment: a missing view throws, naming its id.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_unbind_phone, container, false)
        // id holds the view being looked up, so a missing one can be reported
        var id = R.id.mCurrentPhoneNumTv
        run {
            val mCurrentPhoneNumTv = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mUnbindBtn
            val mUnbindBtn = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            return FragmentUnbindPhoneBinding(view as LinearLayout, mCurrentPhoneNumTv, mUnbindBtn).also { binding = it }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun initView() {

    }


    override fun initData() {
        // No current user or no phone shows an empty string.
        val phoneNum = UserSession.currentUser?.phone ?: ""
        binding!!.mCurrentPhoneNumTv.text = phoneNum
        // Clicks on mUnbindBtn are dispatched by ClickHandler with code 27 and this fragment.
        binding!!.mUnbindBtn.setOnClickListener(ClickHandler(27, this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. Any binding!! after this point throws.
        binding = null
    }


}
