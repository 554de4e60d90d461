/*
 * A fragment that shows the session's phone number, or an empty string when there is none, and
 * connects the unbind button to a listener that receives this fragment.
 */
package com.mobile.shannon.pax.user

import android.view.View
import android.widget.TextView

import pax.app.shared.core.listener.UnbindClickListener
import pax.app.shared.core.manager.UserSession

import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R

class UnbindPhoneFragment : BaseFragment() {


    /**
     * The casts throw if view is null, so this must run after the fragment's view exists.
     */
    override fun initView() {
        (view?.findViewById<View>(
            R.id.mCurrentPhoneNumTv
        ) as TextView).text = (UserSession.userInfo?.phone ?: "")

        (view?.findViewById<View>(R.id.mUnbindBtn) as TextView).setOnClickListener(UnbindClickListener(this))
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = 2131427537

    companion object {
        const val ZERO = 0
    }
}
