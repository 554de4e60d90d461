/*
 * Shows the signed-in user's account details and passes taps on each row to a separate
 * click-listener object that receives this activity. Event-bus subscribers react to phone binding,
 * password reset and third-party auth results. The WeChat and QQ subscribers send a login request
 * through UserSession in a coroutine and, on success, call updateUserInfo. updateUserInfo
 * refreshes the session user and then reruns initData, so every view is refilled from
 * UserSession's current user. QQ auth replies arrive through onActivityResult, which hands them to
 * the Tencent SDK together with QqLoginHelper's listener.
 */
package com.mobile.shannon.pax.user

import android.content.Intent

import common.core.module.app.user.AccountBackClickListener
import common.core.module.app.user.PasswordClickListener
import common.core.module.app.user.PhoneClickListener
import common.core.module.app.user.PortraitClickListener
import common.core.module.app.user.QqClickListener
import common.core.module.app.user.UserIconClickListener
import common.core.module.app.user.UserNameClickListener
import common.core.module.app.user.WechatClickListener
import common.core.module.app.util.view.loadImage
import common.core.module.app.manager.AnalysisTracker
import common.core.module.app.manager.QqLoginHelper
import common.core.module.app.manager.QqLoginRequest
import common.core.module.app.manager.UserSession
import common.core.module.app.manager.WechatLoginRequest
import common.core.module.base.network.ApiResult
import common.core.module.base.network.request
import common.core.module.base.toast.ToastUtils

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.BindUnbindPhoneSuccessEvent
import com.mobile.shannon.pax.entity.event.QQAuthSuccessEvent
import com.mobile.shannon.pax.entity.event.ResetPasswordSuccessEvent
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent

import com.tencent.tauth.Tencent

import kotlinx.android.synthetic.main.activity_account_setting.*
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class AccountSettingActivity : PaxBaseActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Only shows a short toast; nothing is retried and no other state changes.
     */
    override fun d(requestCode: Int, perms: List<String>) {
        ToastUtils.showToast(getString(2131755137), false)
    }

    override fun initView() {
        mBackBtn.setOnClickListener(AccountBackClickListener(this))
        mHearPortraitLayout.setOnClickListener(PortraitClickListener(this))
        mUserIconIv.setOnClickListener(UserIconClickListener(this))
        mUserNameLayout.setOnClickListener(UserNameClickListener(this))
        mPhoneLayout.setOnClickListener(PhoneClickListener(this))
        mWechatLayout.setOnClickListener(WechatClickListener(this))
        mQQLayout.setOnClickListener(QqClickListener(this))
        mPasswordLayout.setOnClickListener(PasswordClickListener(this))
    }

    /**
     * Replays a tap on the portrait row, so that row's listener runs again without the user
     * tapping.
     */
    override fun j(requestCode: Int, perms: List<String>) {
        mHearPortraitLayout.performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on, whatever its request code, and the Tencent SDK
        // delivers QQ login replies to QqLoginHelper.listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.listener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first creation, so repeated visits
        // are each logged.
        AnalysisTracker.trackEvent(AnalysisCategory.USER_SETTING, AnalysisEvent.ACCOUNT_SETTING_ACTIVITY_EXPOSE, null, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindUnbindPhoneSuccess(event: BindUnbindPhoneSuccessEvent) {
        // The event's contents are not read; the user is fetched again from the session instead.
        updateUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetPasswordSuccess(event: ResetPasswordSuccessEvent) {
        // passwordExist is read from the cached user before the refresh below starts, because
        // updateUserInfo only launches its work and returns.
        ToastUtils.showToast(if (UserSession.getCurrentUser()?.passwordExist == true) getString(2131756173) else getString(2131755929), false)
        updateUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatAuthSuccess(event: WechatAuthSuccessEvent) {
        launch {
            val code = event.code
            // The WeChat auth code is exchanged through UserSession.request, and any non-success
            // result is dropped with no toast and no refresh.
            val result = UserSession.request(block = WechatLoginRequest(code))
            if (result is ApiResult.Success) {
                ToastUtils.showToast(getString(2131755105), false)
                updateUserInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qqAuthSuccess(event: QQAuthSuccessEvent) {
        launch {
            val accessToken = event.accessToken
            val openId = event.openID
            // The QQ token and openID are sent as a pair, and a failed result is ignored in the
            // same way as the WeChat path.
            val result = UserSession.request(block = QqLoginRequest(accessToken, openId))
            if (result is ApiResult.Success) {
                ToastUtils.showToast(getString(2131755105), false)
                updateUserInfo()
            }
        }
    }

    override fun getLayoutId(): Int = 2131427356

    override fun initData() {
        // When there is no current user, nothing is set and the views keep whatever text they had.
        UserSession.getCurrentUser()?.apply {
            mUserIconIv.loadImage(figureUrl, 2131165407)
            mCurrentUserName.text = showName
            mCurrentPhoneNum.text = phone
            mCurrentWechatAccount.text = wechatName
            mCurrentQQ.text = qqName
            // Masked only when a password exists and a phone is bound; for example, passwordExist
            // true with an empty phone still shows the fallback string.
            mCurrentPassword.text = if (passwordExist && phone.isNotEmpty()) "******" else getString(2131755659)
        }
    }

    fun updateUserInfo() {
        launch {
            // The refresh runs before initData in the same coroutine, so the views are refilled
            // after it.
            UserSession.refreshUserInfo(null)
            initData()
        }
    }
}
