/*
 * Screen that lists device details, session tokens, the current user and the environment URLs, and
 * lets the user switch environment and toggle two display flags. showEnvironmentInfo, run from
 * initData, fills every view and attaches the listeners; tapping a URL label copies its full text,
 * prefix included, to the clipboard. The segmentation flag is stored in AppEnvironment, while
 * SHOW_CHUCK is stored in the "pax_common" preferences file, to which the shared PrefsHolder is
 * switched first. The save button only leaves the page, since each change is written as soon as it
 * is made.
 */
package com.mobile.shannon.pax.appfunc

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityEnvironmentBinding
import prefs.PrefsHolder

class EnvironmentActivity : PaxBaseActivity() {
    override fun getPageName(): String = "环境设置页"

    /**
     * Default lazy is synchronized; the binding is created on first access through getViewBinding
     * or mBinding.
     */
    val binding = lazy {
        ActivityEnvironmentBinding.inflate(layoutInflater)
    }

    val mBinding: ActivityEnvironmentBinding
        get() = binding.value
    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    fun showEnvironmentInfo() {
        // When getDeviceInfo returns null, the block returns early and the device text is empty.
        mBinding.mTvDeviceInfo.text = DeviceUtils.getDeviceInfo().run {
            this ?: return@run ""
            buildString {
                append("设备信息:")
                append("\n")
                append("apkVersionName:\t\t$apkVersionName")
                append("\n")
                append("apkVersionCode:\t\t$apkVersionCode")
                append("\n")
                append("apiVersion:\t\t$apiVersion")
                append("\n")
                append("deviceModel:\t\t$deviceModel")
                append("\n")
                append("brand:\t\t$brand")
                append("\n")
                append("language:\t\t$language")
                append("\n")
                append("packageName:\t\t$packageName")
                append("\n")
                append("channelName:\t\t$channelName")
                append("\n")
                append("android id:\t\t$androidID")
                append("\n")
                append("oaid:\t\t$oaid")
                append("\n")
            }
        }

        mBinding.mTvCurrentEnv.text = "当前环境: ${AppEnvironment.baseUrl}"
        mBinding.mTvApplyCppToChayi.text = "TOKEN: ${UserSession.token}\n\nRefreshToken: ${UserSession.refreshToken}"
        // Tapping copies the token and adds the refresh token on a second line only when it is
        // non-empty; for example, token "a" with refresh token "" copies just "TOKEN: a".
        mBinding.mTvApplyCppToChayi.setOnClickListener {
            val token = "TOKEN: ${UserSession.token}"
            val refreshToken = UserSession.refreshToken
            val content: String = when {
                refreshToken.isNullOrEmpty() -> token
                else -> "$token\nRefreshToken: $refreshToken"
            }
            AppUtils.copyToClipboard(this@EnvironmentActivity, content)
        }
        mBinding.mTvCurrentUser.text = "用户信息: ${UserSession.currentUser}"

        // The listener reads text at tap time, so it copies the label with its prefix, "当前环境地址: "
        // followed by the base URL.
        mBinding.mTvCurrentEnv.apply {
            text = "当前环境地址: ${AppEnvironment.baseUrl}"
            setOnClickListener {
                AppUtils.copyToClipboard(this@EnvironmentActivity, text.toString())
            }
        }
        mBinding.mTvAssetH5.apply {
            text = "写作H5地址: ${AppEnvironment.assetUrl}"
            setOnClickListener {
                AppUtils.copyToClipboard(this@EnvironmentActivity, text.toString())
            }
        }
        mBinding.mTvShareH5.apply {
            text = "微信支付H5地址: ${PaxUrls.wechatPayUrl}"
            setOnClickListener {
                AppUtils.copyToClipboard(this@EnvironmentActivity, this.text.toString())
            }
        }
        mBinding.mTvShopH5.apply {
            text = "商城H5地址: ${AppEnvironment.callbackUrl}"
            setOnClickListener {
                AppUtils.copyToClipboard(this@EnvironmentActivity, this.text.toString())
            }
        }
        mBinding.mTvVipH5.apply {
            text = "会员H5地址: ${AppEnvironment.redirectUrl}"
            setOnClickListener {
                AppUtils.copyToClipboard(this@EnvironmentActivity, text.toString())
            }
        }
        mBinding.mTvPitayaH5.apply {
            text = "邀请有礼H5地址: ${AppEnvironment.pitayaWebUrl}"
            setOnClickListener {
                AppUtils.copyToClipboard(this@EnvironmentActivity, text.toString())
            }
        }

        // 设置环境选择按钮的选中状态
        when (AppEnvironment.environmentType) {
            // Only types 0 and 1 check a button; any other value leaves the group unchecked. The
            // buttons are checked before the group listener is attached, so restoring the
            // selection does not call switchEnvironment.
            0 -> mBinding.mRbTestEnv.isChecked = true
            1 -> mBinding.mRbAcceptEnv.isChecked = true
        }

        // 切换环境
        mBinding.mRgEnv.setOnCheckedChangeListener { _, checkedId ->
            val env = when (checkedId) {
                // Any checked id other than the test button, including the accept button, maps to
                // environment 1.
                mBinding.mRbTestEnv.id -> 0
                else -> 1
            }
            AppEnvironment.switchEnvironment(env)
        }

        // The label uses the theme's mainTextColor attribute when the switch is on and gray when
        // it is off, both at setup and on every toggle. isChecked is set before the listener is
        // attached, so only user toggles write AppEnvironment.showSegmentation.
        mBinding.mSwSegmentation.apply {
            isChecked = AppEnvironment.showSegmentation
            val primaryColor = if (isChecked) {
                com.bumptech.glide.d_2.h(this@EnvironmentActivity, R.attr.mainTextColor)
            } else {
                Color.GRAY
            }
            mBinding.mTvSegmentation.setTextColor(primaryColor)
            setOnCheckedChangeListener { _, isChecked ->
                AppEnvironment.showSegmentation = isChecked
                val primaryColor = if (isChecked) {
                    com.bumptech.glide.d_2.h(this@EnvironmentActivity, R.attr.mainTextColor)
                } else {
                    Color.GRAY
                }
                mBinding.mTvSegmentation.setTextColor(primaryColor)
            }
        }

        // 切换到 pax_common 偏好文件
        if (PrefsHolder.spName != "pax_common") {
            // The holder is repointed before SHOW_CHUCK is read so that the flag comes from
            // "pax_common"; this also changes the preferences every other PrefsHolder user sees.
            val context: Context = PaxApplication.sApplication
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_common"
        }
        mBinding.mSwChuckSplit.apply {
            // A missing key counts as on.
            isChecked = PrefsHolder.sharedPreferences.getBoolean("SHOW_CHUCK", true)
            val primaryColor = if (isChecked) {
                com.bumptech.glide.d_2.h(this@EnvironmentActivity, R.attr.mainTextColor)
            } else {
                Color.GRAY
            }
            mBinding.mTvChuckSplit.setTextColor(primaryColor)
            // Each toggle saves through a fresh editor with apply, which writes asynchronously,
            // rather than through the holder's shared editor.
            setOnCheckedChangeListener { _, isChecked ->
                PrefsHolder.sharedPreferences.edit().putBoolean("SHOW_CHUCK", isChecked).apply()
                val primaryColor = if (isChecked) {
                    com.bumptech.glide.d_2.h(this@EnvironmentActivity, R.attr.mainTextColor)
                } else {
                    Color.GRAY
                }
                mBinding.mTvChuckSplit.setTextColor(primaryColor)
            }
        }

        // A missing user or missing vip info prints "null" as the current Vip type.
        mBinding.mTvVipInfo.text = "当前Vip：${UserSession.currentUser?.vipInfo?.vipType}，推荐Vip：${UserSession.pendingValue}"

        mBinding.mBtnEnvironmentSave.setOnClickListener {
            // Saving only goes back, since each setting was already stored when it changed.
            onBackPressed()
        }
    }

    override fun initViews() {

    }

    override fun initData() {
        // All views and listeners are set up here, since initViews is empty.
        showEnvironmentInfo()
    }

    companion object {
        const val defaultCode = 0
    }

}
