/*
 * Builds one account-settings screen whose visible section is chosen by a page key from the
 * launching intent, then wires each row to its action. initView sets up sections and listeners.
 * loadData refreshes the signed-in user through UserController and, when the privacy section is
 * showing, also refreshes privacy state. Privacy rows go through showVisibilityPicker, which maps
 * the chosen list index to a server value with visibilityFromIndex, saves it and then reloads.
 * WeChat, QQ and user-info events reach EventBus subscribers on the main thread, and Tencent
 * results come back through onActivityResult.
 */
package com.mobile.shannon.pax.user.setting

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.databinding.ActivityAccountSettingBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.QQAuthSuccessEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setGoneIf as gone
import ui.extensions.setVisibleIf as visible

class AccountSettingActivity : PaxBaseActivity() {

    /**
     * Inflated on first access, so getViewBinding and initView share one binding instance.
     */
    val binding by lazy {
        ActivityAccountSettingBinding.inflate(layoutInflater)
    }

    /**
     * Read from the launching intent on first use; a null or unrecognised key falls to the else
     * branch in initView, which shows every child of clContainer.
     */
    private val pageKey by lazy {
        intent.getStringExtra(IntentExtra.STRING)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * loadData launches its own coroutines, so this only starts them and does not wait for any
         * request to finish.
         */
        fun launchLoad(activity: AccountSettingActivity) {
            activity.launch { activity.loadData() }
        }

        /**
         * Turns a picker index into the server value; the order matches the options list in
         * showVisibilityPicker, so index 1 (mutual followers) gives "follow". Any index outside
         * 0..2 falls back to "all".
         */
        fun visibilityFromIndex(index: Int) = when (index) {
            0 -> "all"
            1 -> "follow"
            2 -> "none"
            else -> "all"
        }

        /**
         * Reverse of visibilityFromIndex for display: "none" shows private, "follow" shows mutual
         * followers, and "all", null or any other value show public.
         */
        fun setVisibilityText(
            activity: AccountSettingActivity,
            view: QuickSandFontTextView,
            visibility: String?
        ) {
            view.text = when (visibility) {
                "none" -> activity.getString(R.string.private_visible)
                "follow" -> activity.getString(R.string.mutual_followed_visible)
                "all" -> activity.getString(R.string.public_visible)
                else -> activity.getString(R.string.public_visible)
            }
        }
    }

    /**
     * hideType both selects which row's current label is preselected and is the setting name sent
     * to UserController.hidePrivacySettings.
     */
    fun showVisibilityPicker(hideType: String) {
        // The order here must stay in step with visibilityFromIndex: public at 0, mutual followers
        // at 1, private at 2.
        val options = arrayListOf(
            getString(R.string.public_visible),
            getString(R.string.mutual_followed_visible),
            getString(R.string.private_visible)
        )
        // Stays empty when hideType matches none of the four keys below, and that empty string is
        // what gets passed as selectedType.
        var current = ""

        when (hideType) {
            "hide_follow" -> {
                current = binding.tvFollowRelationship.text.toString()
            }
            "hide_read_data" -> {
                current = binding.tvReadingData.text.toString()
            }
            "hide_study_data" -> {
                current = binding.tvStudyData.text.toString()
            }
            "hide_thoughts" -> {
                current = binding.tvMyThoughts.text.toString()
            }
        }

        // The selection callback ignores the item text and uses only its index.
        DiscoverTagController.showTypeChoose(
            context = this, typeList = options, selectedType = current,
            onItemSelected = { index, _ ->
                launch {
                    // loadData runs only after hidePrivacySettings returns, inside the same
                    // coroutine, so the rows are refreshed after the save call rather than
                    // alongside it.
                    UserController.hidePrivacySettings(
                        hideType, visibilityFromIndex(index), this@AccountSettingActivity
                    )
                    loadData()
                }
            }
        )
    }

    override val pageTitle = "账号设置页"

    override fun getViewBinding(): ViewBinding = binding

    override fun loadData() {
        // Runs on the main dispatcher; currentUser is replaced only on success, so a failed fetch
        // leaves the old user in place. With no current user the id falls back to 0L.
        launch(Dispatchers.Main) {
            UserController.getUserInfo(UserController.currentUser?.id ?: 0L).onSuccess {
                UserController.currentUser = it
            }
        }
        // The privacy refresh is needed only when the privacy section is showing, and this
        // coroutine is launched separately from the user-info fetch above, so it does not wait for
        // that fetch.
        if (binding.rvPrivacySettings.visibility == View.VISIBLE) {
            launch { hidePrivacySettings(this@AccountSettingActivity) }
        }
    }

    /**
     * Each pageKey branch sets the title and shows its own sections; the listener setup after the
     * branch runs for every key.
     */
    override fun initView() {
        binding.run {
            when (pageKey) {
                "personal_info" -> {
                    tvTitle.text = getString(R.string.personal_data)
                    rvPersonalSettings.visible(true)
                }
                "privacy" -> {
                    tvTitle.text = getString(R.string.privacy)
                    rvPrivacySettings.visible(true)
                }
                "account_security" -> {
                    tvTitle.text = getString(R.string.account_and_security)
                    rvAccountSettings.visible(true)
                    PaxUtils.getPaxApplication()
                    rvPayPasswordSetting.visible(true)
                    PaxUtils.getPaxApplication()
                    tvSecurityTip.visible(true)
                    tvSwitchAccount.visible(true)
                }
                else -> {
                    tvTitle.text = getString(R.string.personal_setting)
                    // For a missing or unknown key, every direct child of the container is made
                    // visible, giving the full settings list.
                    clContainer.children.forEach {
                        it.visible(true)
                    }
                }
            }

            // 注销账号
            rvCancelAccount.setOnClickListener {
                startActivity(Intent(this@AccountSettingActivity, CancelAccountActivity::class.java))
            }
            // 修改手机号
            rvModifyPhoneNumber.setOnClickListener {
                startActivity(Intent(this@AccountSettingActivity, ModifyPhoneNumberFirstStepActivity::class.java))
            }
            // 修改邮箱
            rvModifyEmail.setOnClickListener {
                startActivity(Intent(this@AccountSettingActivity, ModifyEmailFirstStepActivity::class.java))
            }
            // wechat auth
            rvWechatAuth.setOnClickListener {
                PaxUtils.getPaxApplication().sendWeChatLogin()
            }
            // QQ auth
            rvQqAuth.setOnClickListener {
                PaxUtils.getPaxApplication().loginWithQQ(this@AccountSettingActivity)
            }

            // 手机号认证
            PaxUtils.getPaxApplication()
            PaxUtils.getPaxApplication()
            rvMobileAuth.visible(false)
            rvMobileAuth.setOnClickListener {
                PaxUtils.getPaxApplication().mobileAuth(this@AccountSettingActivity)
            }

            // 重置密码
            PaxUtils.getPaxApplication()
            rvResetPassword.gone(false)
            rvResetPassword.setOnClickListener {
                PaxUtils.getPaxApplication().resetPassword(this@AccountSettingActivity)
            }

            // 设置密码
            PaxUtils.getPaxApplication()
            rvSetPassword.gone(false)
            rvSetPassword.setOnClickListener {
                PaxUtils.getPaxApplication().setPayPassword(this@AccountSettingActivity)
            }

            // 设置手势密码
            PaxUtils.getPaxApplication()
            rvGestureSetting.visible(false)
            rvGestureSetting.setOnClickListener {
                startActivity(Intent(this@AccountSettingActivity, CreatePWActivity::class.java))
            }

            // 华为
            rvAuthHuawei.visible(UserController.currentUser?.huaweiOpenidExist == true)
            // The visibility line above depends on huaweiOpenidExist being exactly true, so a null
            // user hides the row; tapping it only shows the cannot_unbind toast and sends no
            // request.
            rvAuthHuawei.setOnClickListener {
                Toast.makeText(this@AccountSettingActivity, R.string.cannot_unbind, Toast.LENGTH_SHORT).show()
            }

            // Passes true to the gone extension only when noPhoneAndEmail() returns true; with no
            // current user the argument is false.
            rvAuthPaxUniportal.gone(UserController.currentUser?.noPhoneAndEmail() == true)
            rvAuthPaxUniportal.setOnClickListener {
                PaxUniPortalLoginHelper.bindPaxUniportal(this@AccountSettingActivity)
            }

            /**
             * Visibility hidden operation
             */
            rvFollowRelationship.setOnClickListener {
                // Each privacy row passes its own setting key. The same key picks the label that
                // showVisibilityPicker reads as the current value.
                showVisibilityPicker("hide_follow")
            }
            rvMyThoughts.setOnClickListener {
                showVisibilityPicker("hide_thoughts")
            }
            rvStudyData.setOnClickListener {
                showVisibilityPicker("hide_study_data")
            }
            rvReadingData.setOnClickListener {
                showVisibilityPicker("hide_read_data")
            }

            // 切换账号
            tvSwitchAccount.setOnClickListener {
                // onResult reloads user info so the screen follows the account that was switched
                // to.
                UserController.chooseAccount(this@AccountSettingActivity, onResult = {
                    loadData()
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When data is null, both the Tencent handling and the loading dismissal are skipped.
        data?.run {
            // Tencent handling comes first; when it returns true the result counts as consumed and
            // the share path below is skipped.
            if (PaxUtils.getPaxApplication().handleTencentResult(requestCode, resultCode, this)) return
            DialogHelper.dismissLoading()
            PaxUtils.getPaxApplication().onAccountSettingsShared(this@AccountSettingActivity, ShareResultHandler(10))
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on creation, so coming back from a child screen counts
        // as another exposure.
        AnalyticsReporter.logEvent(AnalysisCategory.USER_SETTING, AnalysisEvent.ACCOUNT_SETTING_ACTIVITY_EXPOSE)
    }

    /**
     * Delivered on the main thread. Binding sends the authorization code carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatAuthSuccess(
        event: WechatAuthSuccessEvent
    ) {
        // wechatBind runs in a coroutine because the subscriber itself is not a suspend function.
        launch {
            wechatBind(event, this@AccountSettingActivity)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(
        event: UserInfoUpdateEvent
    ) {
        // Any user-info update triggers a full reload; the event's contents are not read.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qqAuthSuccess(
        event: QQAuthSuccessEvent
    ) {
        launch {
            // Binds with the open ID and access token carried by the QQ event; this handler does
            // not reload the screen afterwards.
            UserController.bindQq(event.openID, event.accessToken)
        }
    }
}
