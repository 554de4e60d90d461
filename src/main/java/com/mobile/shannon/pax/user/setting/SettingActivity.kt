/*
 * Builds the user settings screen. initViews attaches a SettingClickListener to each row, each
 * with its own integer code. It also hides some rows based on the distribution channel and fills
 * the labels from preferences, device info and the cached session user. loadData fetches fresh
 * user info in a coroutine and overwrites the storage label that initViews set. onResume refreshes
 * the session user and logs an exposure event. An EventBus subscriber shows or hides the
 * notification badge, and ClearCacheLambda writes back into this activity's binding.
 */
package com.mobile.shannon.pax.user.setting

import android.os.Environment
import android.view.View
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication
import com.mobile.pitaya.appdomestic.EnvironmentLongClickListener
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityUserSettingBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.util.LanguageUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class SettingActivity : PaxBaseActivity() {

    /**
     * The binding is inflated lazily on first access. getViewBinding hands out this single
     * instance, and ClearCacheLambda also writes its labelOne.
     */
    val binding: ActivityUserSettingBinding by lazy { ActivityUserSettingBinding.inflate(layoutInflater) }

    override val pageTitle: String = "设置页"

    override fun getViewBinding(): ViewBinding = binding

    override fun initViews() {
        binding.iconFour.setImageResource(if (LanguageUtils.isChinese()) R.drawable.ic_pitaya_logo_white_zh else R.drawable.ic_pitaya_logo_white_en)

        // The integer given to each SettingClickListener selects its action. Across this method
        // the codes 0 to 23 are each used exactly once.
        binding.iconOne.setOnClickListener(SettingClickListener(this, 9))
        binding.labelSeven.setOnClickListener(SettingClickListener(this, 0))

        binding.settingRowTwentyOne.setOnClickListener(SettingClickListener(this, 1))
        binding.settingRowTwo.setOnClickListener(SettingClickListener(this, 2))
        binding.settingRowTwentyFour.setOnClickListener(SettingClickListener(this, 3))
        binding.settingRowSeventeen.setGoneIf(false)
        binding.settingRowSeventeen.setOnClickListener(SettingClickListener(this, 4))
        binding.settingRowFourteen.setVisibleIf(true)
        binding.settingRowFourteen.setOnClickListener(SettingClickListener(this, 5))
        binding.settingRowThirteen.setOnClickListener(SettingClickListener(this, 6))
        // Rows One and Seven are hidden when the channel string contains "huaweilianyun", but
        // their click listeners are still attached.
        binding.settingRowOne.setGoneIf(DeviceUtils.getChannel().contains("huaweilianyun"))
        binding.settingRowOne.setOnClickListener(SettingClickListener(this, 7))
        binding.settingRowTen.setOnClickListener(SettingClickListener(this, 8))
        binding.settingRowSeven.setGoneIf(DeviceUtils.getChannel().contains("huaweilianyun"))
        binding.settingRowSeven.setOnClickListener(SettingClickListener(this, 18))
        binding.settingRowTwentyTwo.setOnClickListener(SettingClickListener(this, 19))
        binding.settingRowFifteen.setOnClickListener(SettingClickListener(this, 20))
        val appContext = applicationContext
        // The cache size is the internal cacheDir plus, only when external storage is
        // MEDIA_MOUNTED, externalCacheDir. For example, 3 MB plus 2 MB is shown as the formatted 5
        // MB.
        val internalCache = AppUtils.getFolderSize(appContext.cacheDir)
        val totalCache = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            internalCache + AppUtils.getFolderSize(appContext.externalCacheDir)
        } else {
            internalCache
        }
        binding.labelOne.text = AppUtils.formatFileSize(totalCache)
        binding.settingRowNine.setOnClickListener(SettingClickListener(this, 21))
        // The long-click environment listener is attached only in debug builds.
        if (AppEnvironment.isDebugBuild()) {
            binding.settingRowTwentyThree.setOnLongClickListener(
                EnvironmentLongClickListener(
                    4,
                    this
                )
            )
        }

        binding.labelTen.text = "v${DeviceUtils.getDeviceInfo()?.apkVersionName}"
        binding.labelEleven.text = "v${DeviceUtils.getDeviceInfo()?.apkVersionName}"

        binding.settingRowTwelve.setOnClickListener(SettingClickListener(this, 22))
        binding.settingRowNineteen.setOnClickListener(SettingClickListener(this, 23))
        // 设置开关控件
        binding.switchSetting.setChecked(PaxPrefs.isAutoPronounce())
        // Each toggle writes straight to PaxPrefs, the same preference that set the switch's
        // initial state above.
        binding.switchSetting.setOnCheckedChangeListener { isChecked ->
            PaxPrefs.setAutoPronounce(isChecked)
        }
        binding.settingRowThree.setGoneIf(false)
        binding.settingRowThree.setOnClickListener(SettingClickListener(this, 10))
        binding.labelFive.text = if (LanguageUtils.language == "zh") "简体中文" else "English"
        binding.settingRowEight.setGoneIf(false)
        binding.settingRowEight.setOnClickListener(SettingClickListener(this, 11))
        binding.labelSix.text =
            when (DeviceUtils.themeMode) {
                0 -> getString(R.string.light_theme)
                1 -> getString(R.string.dark_theme)
                2 -> getString(R.string.follow_system)
                else -> getString(R.string.default_text)
            }
        binding.settingRowTwenty.setOnClickListener(SettingClickListener(this, 12))
        binding.settingRowFive.setGoneIf(false)
        binding.settingRowEighteen.setGoneIf(false)
        binding.settingRowEighteen.setOnClickListener(SettingClickListener(this, 13))
        binding.labelEight.text = if (PaxPrefs.isPronunciationBritish()) getString(R.string.british_english) else getString(R.string.american_english)
        binding.settingRowEleven.setOnClickListener(SettingClickListener(this, 14))
        binding.labelFour.text = if (PaxPrefs.isCorrectionBritish()) getString(R.string.british_english) else getString(R.string.american_english)
        binding.labelThree.text = if (PaxPrefs.getBookPageTurningOrientation() == 0) getString(R.string.horizontal_page) else getString(R.string.vertical_continuous)
        binding.settingRowSix.setGoneIf(false)
        binding.settingRowSix.setOnClickListener(SettingClickListener(this, 15))
        binding.settingRowSixteen.setOnClickListener(SettingClickListener(this, 16))
        // accountSize is divided by 1073741824 (2^30) to give the G figure. The !! on currentUser
        // throws when there is no session user, and the catch then shows "--".
        binding.labelNine.text =
            try {
                "${PaxApplication.getPaxApplication().getString(R.string.storage_space)} ${AppUtils.formatFileSize(UserSession.currentUser!!.leftSize)}/${UserSession.currentUser!!.accountSize / 1073741824}G"
            } catch (e: Throwable) {
                "--"
            }
        binding.labelTwo.text =
            try {
                // If find matches no font for appFontType, the label is set to null. Only an
                // exception falls back to "--".
                FontController.fontItems.find { it.font == ReadAppearanceConfig.appFontType }?.fontFamily
            } catch (e: Throwable) {
                "--"
            }
        binding.settingRowFour.setOnClickListener(SettingClickListener(this, 17))
    }

    override fun loadData() {
        launch {
            // A failed or null result returns early, so the storage label keeps the value
            // initViews gave it.
            val userInfo = UserSession.getUserInfo(UserSession.currentUserId()).getOrNull() ?: return@launch
            // This uses the same format as initViews, but the numbers come from the freshly
            // fetched info instead of the cached currentUser.
            binding.labelNine.text = "${PaxApplication.getPaxApplication().getString(R.string.storage_space)} ${AppUtils.formatFileSize(userInfo.leftSize)}/${userInfo.accountSize / 1073741824}G"
        }
    }

    override fun onResume() {
        super.onResume()
        launch {
            // The refresh runs in a launched coroutine, so onResume does not wait for it before
            // logging the exposure event.
            UserSession.refreshUserInfo(false)
        }
        // 数据上报：用户设置页曝光
        AnalyticsReporter.logEvent(AnalysisCategory.USER_SETTING, AnalysisEvent.USER_SETTING_ACTIVITY_EXPOSE)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view can be changed directly.
     * The badge is visible only while event.support is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNewNotification(event: CheckNewNotificationResponse) {
        binding.iconThree.setVisibility(if (event.support) View.VISIBLE else View.GONE)
    }
}
