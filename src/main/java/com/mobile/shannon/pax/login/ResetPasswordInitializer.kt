/*
 * Supplies the reset-password screen's lazy values and follow-up actions as one lambda type, with
 * branch choosing which. Branch 0 inflates the layout and binds every required view, branches 1
 * and 2 read intent extras with defaults, branch 3 shows a failure toast, and any other branch
 * closes the screen based on activity.mMode. ResetPasswordSubmitTask passes in branches 3 and 4.
 */
package com.mobile.shannon.pax.login

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ActivityUtils
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityResetPasswordBinding
import com.mobile.shannon.pax.widget.PowerfulEditText
import com.mobile.shannon.pax.widget.QuickSandFontTextView

class ResetPasswordInitializer(private val branch: Int, private val activity: ResetPasswordActivity) : () -> Any? {
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // The layout is inflated with no parent and not attached, and the binding's root
                // is this view.
                val rootView = activity.layoutInflater.inflate(R.layout.activity_reset_password, null, false)
                // id always holds the view being looked up, so if a lookup fails the exception
                // names that view. For example, if mResetBtn is missing, the message names
                // R.id.mResetBtn.
                var id = R.id.mBackBtn
                val mBackBtn = ViewBindings.findChildViewById<ImageView>(rootView, id)
                if (mBackBtn != null) {
                    id = R.id.mDescTv
                    val mDescTv = ViewBindings.findChildViewById<QuickSandFontTextView>(rootView, id)
                    if (mDescTv != null) {
                        id = R.id.mNewPasswordConfirmEt
                        val mNewPasswordConfirmEt = ViewBindings.findChildViewById<PowerfulEditText>(rootView, id)
                        if (mNewPasswordConfirmEt != null) {
                            id = R.id.mNewPasswordEt
                            val mNewPasswordEt = ViewBindings.findChildViewById<PowerfulEditText>(rootView, id)
                            if (mNewPasswordEt != null) {
                                id = R.id.mResetBtn
                                val mResetBtn = ViewBindings.findChildViewById<Button>(rootView, id)
                                if (mResetBtn != null) {
                                    id = R.id.mResetPasswordTV
                                    val mResetPasswordTV = ViewBindings.findChildViewById<QuickSandFontTextView>(rootView, id)
                                    if (mResetPasswordTV != null) {
                                        id = R.id.mTitleBar
                                        val mTitleBar = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                        if (mTitleBar != null) {
                                            id = R.id.mTitleTv
                                            val mTitleTv = ViewBindings.findChildViewById<QuickSandFontTextView>(rootView, id)
                                            if (mTitleTv != null) {
                                                // The root must be a LinearLayout; any other root
                                                // type throws ClassCastException.
                                                return ActivityResetPasswordBinding(
                                                    rootView as LinearLayout,
                                                    mBackBtn,
                                                    mDescTv,
                                                    mNewPasswordConfirmEt,
                                                    mNewPasswordEt,
                                                    mResetBtn,
                                                    mResetPasswordTV,
                                                    mTitleBar,
                                                    mTitleTv
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup returned null, and later lookups are skipped.
                val missingId = rootView.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            1 -> {
                // "LOGIN" is used when the intent has no FROM_WHERE extra.
                return activity.intent.getStringExtra("FROM_WHERE") ?: "LOGIN"
            }

            2 -> {
                // -99L is returned when the extra is absent.
                return activity.intent.getLongExtra("SHOULD_ENCRYPT_PAX_ID", -99L)
            }

            3 -> {
                // Branch 3 is the failure path for the WRITING-mode submit, so it only shows a
                // toast and leaves the screen open.
                SharedPrefsUtils.showToast(activity.getString(R.string.set_failed_retry))
                return Unit
            }

            else -> {
                // Only "LOGIN" and "SETTING" act; any other mode returns without closing anything.
                when (activity.mMode) {
                    "LOGIN" -> {
                        // The activities still open, from utilcode's lifecycle list.
                        val activities: List<Activity> = ActivityUtils.getActivityList()
                        // Every tracked activity is finished, including this one, before the app
                        // restarts.
                        activities.forEach {
                            it.finish()
                            // Passing 0 and 0 right after finish removes the exit animation.
                            it.overridePendingTransition(0, 0)
                        }
                        PaxApplication.sApplication.restartApp(activity)
                    }

                    "SETTING" -> {
                        activity.finish()
                    }
                }
                // invoke returns Any?, so the action branches return Unit.
                return Unit
            }
        }
    }
}
