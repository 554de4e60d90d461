package com.mobile.shannon.pax.user.setting

import android.content.Intent
import android.view.View
import app.tasks.WebNavigator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.checkAppUpdateFlow
import com.mobile.shannon.pax.entity.user.FontTypeChooseListAdapter
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity
import com.mobile.shannon.pax.user.dailytask.DailyTaskActivity
import com.mobile.shannon.pax.user.feedback.FeedBackHistoryActivity
import com.mobile.shannon.pax.user.notification.SystemNotificationActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The rows of the settings screen by code: 0 and 9 back, 2 notifications, 3 help, 4 daily tasks, 5 membership,
 * 6 invite, 16 account, 20 PC app, 21 clear cache, 22 terms, privacy and SDK list,
 * 23 log out; 10 language, 11 theme, 13 pronunciation, 14 correction and 15 page turning are
 * chosen from a list handed to SettingOptionHandler; 17, the app font, from the fonts' previews
 * (FontTypeChooseListAdapter), the pick handed to SettingViewUpdater.
 * 1 opens the feedback history, 12 the advanced settings, 18 checks for an update (the dialog, or
 * "already latest"). The screens of 7 (rating), 8 (website) and 19 (contact) are not in the build yet.
 */
class SettingClickListener(val activity: SettingActivity, val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0, 9 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, FeedBackHistoryActivity::class.java))
            2 -> activity.startActivity(Intent(activity, SystemNotificationActivity::class.java))
            3 -> WebNavigator.openLink(activity, PaxUrls.helpUrl)
            4 -> activity.startActivity(Intent(activity, DailyTaskActivity::class.java))
            12 -> activity.startActivity(Intent(activity, AdvancedSettingActivity::class.java))
            5 -> PaxApplication.sApplication.openMembershipUpgrade(activity, activity.getPageSource(), null)
            6 -> WebNavigator.openLink(activity, AppEnvironment.pitayaWebUrl)
            16 -> activity.startActivity(Intent(activity, AccountSettingActivity::class.java))
            20 -> PcAppAboutActivity.launch(activity)
            18 -> activity.launch { checkAppUpdateFlow(true, activity, true) }
            21 -> DialogHelper.showConfirmDialog(activity, null, activity.getString(R.string.clear_cache_confirm)) {
                activity.launch {
                    withContext(Dispatchers.IO) { ClearCacheLambda(activity).invoke(this) }
                    clearCacheContinuation(activity)
                }
            }
            22 -> choose(0, R.string.terms_and_conditions, R.string.privacy_policy, R.string.third_sdk_list)
            23 -> DialogHelper.showConfirmDialog(activity, null, activity.getString(R.string.logout_confirm)) {
                UserSession.logout(null)
            }
            10 -> choose(listOf("简体中文", "English"), SettingOptionHandler(activity, 3))
            11 -> choose(5, R.string.light_theme, R.string.dark_theme, R.string.follow_system)
            13 -> choose(2, R.string.british_english, R.string.american_english)
            14 -> choose(1, R.string.british_english, R.string.american_english)
            15 -> choose(4, R.string.vertical_continuous, R.string.horizontal_page)
            17 -> {
                val adapter = FontTypeChooseListAdapter(FontController.fontItems.toList())
                adapter.currentFontFileName = ReadAppearanceConfig.appFontType ?: ""
                MaterialDialog(activity).show {
                    customListAdapter(adapter)
                    adapter.setOnItemClickListener { _, _, position ->
                        dismiss()
                        SettingViewUpdater(activity, 0)(adapter.getItem(position))
                    }
                }
            }
        }
    }

    private fun choose(kind: Int, vararg items: Int) =
        choose(items.map { activity.getString(it) }, SettingOptionHandler(activity, kind))

    /** A list to pick from; the pick goes to onPick with its position and text. */
    private fun choose(items: List<String>, onPick: (Int, String) -> Unit) {
        MaterialDialog(activity).show {
            listItems(items = items) { _, index, text -> onPick(index, text.toString()) }
        }
    }
}
