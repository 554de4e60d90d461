/*
 * The main settings screen. It attaches a dedicated click listener to each row, shows account
 * storage, cache size and app version, and keeps the notification and feedback red dots up to
 * date. Data reaches the views in three ways: initView reads values synchronously, initData and
 * onResume launch coroutines that sync the config and the user session, and the EventBus
 * subscribers update views on the main thread when user-info or notification events are delivered.
 * refreshUserInfo is the single path that fills the user block, and it is used at creation, on
 * every resume and on each user-info event.
 */
package com.mobile.shannon.pax.user

import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import pax.app.shared.core.ui.UserInfoViewUpdater
import pax.app.shared.core.listener.BookCacheClickListener
import pax.app.shared.core.listener.BrowseHistoryClickListener
import pax.app.shared.core.listener.CheckUpdateClickListener
import pax.app.shared.core.listener.ClearCacheClickListener
import pax.app.shared.core.listener.ContactUsClickListener
import pax.app.shared.core.listener.CouponClickListener
import pax.app.shared.core.listener.ExchangeRecordClickListener
import pax.app.shared.core.listener.FeedbackClickListener
import pax.app.shared.core.listener.FeedbackHistoryClickListener
import pax.app.shared.core.listener.HelpManualClickListener
import pax.app.shared.core.listener.InviteClickListener
import pax.app.shared.core.listener.LikeHistoryClickListener
import pax.app.shared.core.listener.LogoutClickListener
import pax.app.shared.core.listener.MembershipClickListener
import pax.app.shared.core.listener.NotificationClickListener
import pax.app.shared.core.listener.OfficialWebsiteClickListener
import pax.app.shared.core.listener.PreferenceSettingClickListener
import pax.app.shared.core.listener.SettingBackClickListener
import pax.app.shared.core.listener.TrashBoxClickListener
import pax.app.shared.core.listener.UserAccountClickListener
import pax.app.shared.core.listener.UserPolicyClickListener
import pax.app.shared.core.listener.VersionLongClickListener
import pax.app.shared.core.listener.VipClickListener
import pax.app.shared.core.helper.DevModeChecker
import pax.app.shared.core.helper.FileSizeFormatter
import pax.app.shared.core.manager.AnalysisTracker
import pax.app.shared.core.manager.AnimationConfig
import pax.app.shared.core.manager.UserSession

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : PaxBaseActivity() {

    override fun getLayoutId(): Int = 2131427425

    override fun initView() {
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener(SettingBackClickListener(this))
        // 反馈
        findViewById<TextView>(R.id.mFeedBackBtn).setOnClickListener(FeedbackClickListener(this))
        // VIP
        findViewById<ImageView>(R.id.mVipIv).setOnClickListener(VipClickListener(this))
        // 会员权益
        findViewById<LinearLayout>(R.id.mMembershipBtn).setOnClickListener(MembershipClickListener(this))
        // 邀请好友
        findViewById<LinearLayout>(R.id.mInviteBtn).setOnClickListener(InviteClickListener(this))
        // 优惠券
        findViewById<LinearLayout>(R.id.mCouponBtn).setOnClickListener(CouponClickListener(this))
        // 兑换记录
        findViewById<LinearLayout>(R.id.mExangeRecordBtn).setOnClickListener(ExchangeRecordClickListener(this))
        // 用户账号信息
        findViewById<LinearLayout>(R.id.mUserAccountLayout).setOnClickListener(UserAccountClickListener(this))
        // This fills the avatar, name, VIP and storage views from whatever session is already
        // cached, before any network sync has run.
        refreshUserInfo()
        // 浏览历史记录
        findViewById<LinearLayout>(R.id.mBrowseHistoryBtn).setOnClickListener(BrowseHistoryClickListener(this))
        // 点赞历史记录
        findViewById<LinearLayout>(R.id.mLikeHistoryBtn).setOnClickListener(LikeHistoryClickListener(this))
        // 偏好设置
        findViewById<LinearLayout>(R.id.mPreferenceSettingBtn).setOnClickListener(PreferenceSettingClickListener(this))
        // 回收站
        findViewById<LinearLayout>(R.id.mTrashBoxBtn).setOnClickListener(TrashBoxClickListener(this))
        // 通知
        findViewById<LinearLayout>(R.id.mNotificationBtn).setOnClickListener(NotificationClickListener(this))
        // 帮助手册
        findViewById<LinearLayout>(R.id.mHelpManuelBtn).setOnClickListener(HelpManualClickListener(this))
        // 官方网站
        findViewById<LinearLayout>(R.id.mOfficialWebsiteBtn).setOnClickListener(OfficialWebsiteClickListener(this))
        // 联系我们
        val contactType = Ref.ObjectRef<Any?>()
        findViewById<LinearLayout>(R.id.mContactUsBtn).setOnClickListener(ContactUsClickListener(contactType, this))
        // 检查更新
        findViewById<LinearLayout>(R.id.mCheckUpdateBtn).setOnClickListener(CheckUpdateClickListener(this))
        // 用户隐私协议
        findViewById<LinearLayout>(R.id.mUserPolicyBtn).setOnClickListener(UserPolicyClickListener(this))
        // 退出登录
        findViewById<LinearLayout>(R.id.mLogoutBtn).setOnClickListener(LogoutClickListener(this))
        // 缓存大小及清除缓存
        val context = this.applicationContext
        // The shown cache size is the internal cache directory plus the external cache directory,
        // but the external one is added only when the storage state is "mounted". For example, 3
        // MB internal and 2 MB external are formatted as 5 MB, and the sizes are measured on the
        // calling thread while the view is built.
        val cacheSize = FileSizeFormatter.getDirSize(context.cacheDir)
        findViewById<TextView>(R.id.mCacheSize).text = FileSizeFormatter.format(
            if (Environment.getExternalStorageState() == "mounted") {
                cacheSize + FileSizeFormatter.getDirSize(context.externalCacheDir)
            } else {
                cacheSize
            }
        )
        findViewById<LinearLayout>(R.id.mClearCacheBtn).setOnClickListener(ClearCacheClickListener(this))
        // 开发者模式下响应长按版本号
        if (DevModeChecker.isDevMode()) {
            findViewById<LinearLayout>(R.id.mVersionLayout).setOnLongClickListener(VersionLongClickListener(this))
        }
        // If getDeviceInfo() returns null, the safe call puts the text null into the template
        // after the v.
        findViewById<TextView>(R.id.mVersionTv).text = "v${AnimationConfig.getDeviceInfo()?.apkVersionName}"
        // 反馈记录
        findViewById<LinearLayout>(R.id.mFeedbackHistoryBtn).setOnClickListener(FeedbackHistoryClickListener(this))
        // 书籍缓存
        findViewById<LinearLayout>(R.id.mBookCacheBtn).setOnClickListener(BookCacheClickListener(this))
    }

    override fun initData() {
        // Both syncs run in order inside one coroutine. The config callback shows the notification
        // dot only when exist is true, and then the user session is synced.
        launch {
            AnimationConfig.syncConfig {
                findViewById<ImageView>(R.id.mNotificationRedDot).visibility = if (it.exist) View.VISIBLE else View.GONE
            }
            UserSession.syncUserSession(null)
        }
    }

    /**
     * This rebinds the avatar, name and VIP views through UserInfoViewUpdater. When a user is
     * cached it also writes the storage line: an optional VIP duration on its own line, a label,
     * the formatted remaining size, and the account size divided by 1024*1024*1024 with a G
     * suffix. For example, an accountSize of 5,368,709,120 shows as 5G.
     */
    private fun refreshUserInfo() {
        UserInfoViewUpdater.bind(
            findViewById<ImageView>(R.id.mUserIconIv),
            findViewById<LinearLayout>(R.id.mUserIconLayout),
            findViewById<TextView>(R.id.mUserNameTv),
            findViewById<ImageView>(R.id.mVipIv),
            findViewById<TextView>(R.id.mVipTypeTv)
        )
        // With no cached user, only the bound views are updated and the storage text keeps its
        // previous content.
        UserSession.userInfo?.let {
            val vipDuration = if (it.vipInfo != null) "${UserSession.userInfo?.vipInfo?.vipDurationString}\n" else ""
            findViewById<TextView>(R.id.mStorageSizeTv).text = "$vipDuration${getString(2131755982)} ${FileSizeFormatter.format(
                UserSession.userInfo!!.leftSize)}/${UserSession.userInfo!!.accountSize.div(1024 * 1024 * 1024)}G"
        }
    }


    /**
     * Delivery on the main thread lets refreshUserInfo touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        refreshUserInfo()
    }

    /**
     * Each flag controls its own dot: exist sets the notification dot and support sets the
     * feedback-history dot. Only this handler ever changes the feedback-history dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNewNotification(event: CheckNewNotificationResponse) {
        findViewById<ImageView>(R.id.mNotificationRedDot).visibility = if (event.exist) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.mFeedbackHistoryRedDot).visibility = if (event.support) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Both syncs are relaunched without callbacks on every resume. refreshUserInfo below does
        // not wait for them, so it shows the session data cached before this sync.
        launch {
            AnimationConfig.syncConfig(null)
            UserSession.syncUserSession(null)
        }
        refreshUserInfo()

        // An exposure event is reported on every resume, including the first one after creation.
        AnalysisTracker.trackEvent(
            AnalysisCategory.USER_SETTING,
            AnalysisEvent.USER_SETTING_ACTIVITY_EXPOSE,
            null,
            true
        )
    }

    companion object {
        const val ZERO = 0
    }
}
