/*
 * Runs the app's main screen: a four-page ViewPager with a bottom tab bar, plus a slide-out drawer
 * menu run by AppSlideMenuPresenter. Tab clicks, page swipes and MainPageSelectEvent all go
 * through onIconSelected and the pager's current item, so the icons, the label colours and the
 * visible page stay in step. initView wires the views and starts an IO coroutine that preloads
 * content, counts launches and may show a one-time comment dialog; initData starts the global
 * startup tasks. EventBus subscribers let other screens open the drawer, refresh the menu, request
 * overlay permission or check that this screen is alive, and onActivityResult sends picked local
 * files to the fragment that handles them.
 */
package com.mobile.shannon.pax

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mobile.shannon.pax.collection.MyCollectionFragment
import com.mobile.shannon.pax.discover.DiscoverMainFragment
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.CheckMainActivityAliveEvent
import com.mobile.shannon.pax.entity.event.MainPageSelectEvent
import com.mobile.shannon.pax.entity.event.MainSlideMenuEvent
import com.mobile.shannon.pax.entity.event.OnBackPressedEvent
import com.mobile.shannon.pax.entity.event.OverlayPermissionDenyEvent
import com.mobile.shannon.pax.entity.event.RequestDrawOverLaysEvent
import com.mobile.shannon.pax.entity.event.RequestUserInfoRefreshEvent
import com.mobile.shannon.pax.home.`AppSlideMenuPresenter$setupMenu$1$2`
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.study.StudyMainFragment
import com.mobile.shannon.pax.web.BaseWebViewActivity
import com.mobile.shannon.pax.web.PaxBizWebViewActivity
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pax.ext.theme.color.attr.getColorFromAttr
import pax.shared.app.base.BaseLayerDelegate
import pax.shared.app.base.util.PaxToastUtils
import pax.shared.app.base.util.PaxUserPrefs
import pax.shared.app.feature.core.PaxLoginInfo
import pax.shared.app.feature.core.QuoteOverlaysPresenter
import pax.shared.app.feature.floating.FloatingWindowManager
import pax.shared.app.feature.home.AppSlideMenuPresenter
import pax.shared.app.feature.home.BeautifyClickListener
import pax.shared.app.feature.home.BeautifyIconClickListener
import pax.shared.app.feature.home.CitationClickListener
import pax.shared.app.feature.home.CitationFinderClickListener
import pax.shared.app.feature.home.DeveloperIconClickListener
import pax.shared.app.feature.home.ExtraItemClickListener
import pax.shared.app.feature.home.FreeWordClickListener
import pax.shared.app.feature.home.HeaderClickListener
import pax.shared.app.feature.home.HeaderLongClickListener
import pax.shared.app.feature.home.MenuSwitchCheckedChangeListener
import pax.shared.app.feature.home.RewardsClickListener
import pax.shared.app.feature.home.SettingClickListener
import pax.shared.app.feature.home.SlideMenuTouchListener
import pax.shared.app.feature.home.SpiritSchoolClickListener
import pax.shared.app.feature.home.SpiritSchoolLearnMoreClickListener
import pax.shared.app.feature.home.SubscriptionClickListener
import pax.shared.app.feature.home.WritingHelpClickListener
import pax.shared.app.feature.manager.AnalysisTracker
import pax.shared.app.feature.manager.AppearanceHelper
import pax.shared.app.feature.manager.HotBooksLoader
import pax.shared.app.feature.manager.StartupTaskManager
import pax.shared.app.feature.manager.getLaunchTimes
import pax.shared.app.feature.manager.preload.ViewPreloader
import pax.shared.app.feature.util.LanguageHelper
import pax.shared.app.feature.util.TextStyleHelper
import pax.shared.app.feature.util.dialog.CommentCancelClickListener
import pax.shared.app.feature.util.dialog.CommentDialogHelper
import pax.shared.app.feature.util.dialog.CommentGoClickListener
import pax.shared.app.feature.util.dialog.CommentSuggestionClickListener
import pax.shared.app.feature.util.getRealFilePath
import pax.shared.app.feature.view.text.TextViewDecorator
import pax.shared.app.feature.widget.AppBarStateChangeListener

/**
 * Indexes 0 to 3 mean the same tab in discoverIcons, discoverTexts, tabIcons and fragments, so any
 * reorder must change all four lists together.
 */
class MainActivity : PaxBaseActivity() {

    companion object {
        /**
         * Tab highlighted when initView first runs; initView marks only the icons as selected and
         * does not move the pager, which starts on page 0 anyway.
         */
        const val defaultTabIndex: Int = 0
    }

    /**
     * Resolved with findViewById on first access, so it must not be read before the content view
     * is set; the order matches the tab layouts wired in initView.
     */
    val discoverIcons by lazy {
        arrayListOf(
            findViewById<ImageView>(R.id.mDiscoverIv),
            findViewById<ImageView>(R.id.mMyWorksIv),
            findViewById<ImageView>(R.id.mMyCollectionIv),
            findViewById<ImageView>(R.id.mStudyIv)
        )
    }
    val discoverTexts by lazy {
        arrayListOf(
            findViewById<TextView>(R.id.mDiscoverTv),
            findViewById<TextView>(R.id.mMyWorksTv),
            findViewById<TextView>(R.id.mMyCollectionTv),
            findViewById<TextView>(R.id.mStudyTv)
        )
    }
    /**
     * Each Triple holds the light-mode, dark-mode and selected drawable for one tab, in that
     * order; getIconResId picks from it.
     */
    val tabIcons = arrayListOf(
        Triple(R.drawable.icon_discover_light, R.drawable.icon_discover_dark, R.drawable.icon_discover_selected),
        Triple(R.drawable.icon_my_works_light, R.drawable.icon_my_works_dark, R.drawable.icon_my_works_selected),
        Triple(R.drawable.icon_my_collection_light, R.drawable.icon_my_collection_dark, R.drawable.icon_my_collection_selected),
        Triple(R.drawable.icon_study_light, R.drawable.icon_study_dark, R.drawable.icon_study_selected)
    )
    /**
     * These three references stay null until the fragments list is first built, which happens when
     * initView gives the pager its adapter; onActivityResult returns early while they are null.
     */
    var discoverFragment: DiscoverMainFragment? = null
    var myWorkFragment: MyWorkFragment? = null
    var myCollectionFragment: MyCollectionFragment? = null
    /**
     * Building the list also fills the fragment fields above as a side effect, and the order here
     * fixes which page index each fragment gets.
     */
    val fragments by lazy {
        arrayListOf<Fragment>().apply {
            discoverFragment = DiscoverMainFragment()
            add(discoverFragment!!)
            myWorkFragment = MyWorkFragment()
            add(myWorkFragment!!)
            myCollectionFragment = MyCollectionFragment()
            add(myCollectionFragment!!)
            add(StudyMainFragment())
        }
    }
    /**
     * Created lazily, so the adapter and fragments exist only once initView assigns it to the
     * pager.
     */
    val pagerAdapter by lazy {
        PaxFragmentAdapter(supportFragmentManager, fragments)
    }
    var slideMenuPresenter: AppSlideMenuPresenter? = null

    /**
     * The selected state wins over theme: for example, selected = true returns tab.third in both
     * light and dark mode, while selected = false in dark mode returns tab.second.
     */
    fun getIconResId(tab: Triple<Int, Int, Int>, selected: Boolean): Int {
        return when {
            selected -> tab.third
            AppearanceHelper.isDarkMode() -> tab.second
            else -> tab.first
        }
    }

    /**
     * Repaints every tab, not just the new one: the tab at index gets its selected icon and blue
     * label, and all the others get their theme icon and a partly transparent white or black
     * label.
     */
    fun onIconSelected(index: Int) {
        try {
            // The destructured Triple is ignored; the loop only uses the index i to reach the
            // parallel lists.
            tabIcons.forEachIndexed { i, (_, _, _) ->
                if (i == index) {
                    if (index == 0) {
                        // When the discover page's app bar is collapsed, tab 0 shows the default
                        // avatar instead of its selected icon; any other app bar state, or a null
                        // fragment, falls through to the normal selected icon.
                        if (discoverFragment?.appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                            setDiscoverIcon(R.drawable.avatar_default)
                        } else {
                            discoverIcons[i].setImageResource(getIconResId(tabIcons[i], true))
                        }
                    } else {
                        // My works / My collection / Study Tabs.
                        discoverIcons[i].setImageResource(getIconResId(tabIcons[i], true))
                    }
                    discoverTexts[i].setTextColor(ContextCompat.getColor(this@MainActivity, R.color.appBlue))
                } else {
                    discoverIcons[i].setImageResource(getIconResId(tabIcons[i], false))
                    // Unselected labels use a partly transparent colour chosen from the current
                    // theme, so a theme change only shows after the next call to this method.
                    discoverTexts[i].setTextColor(if (AppearanceHelper.isDarkMode()) Color.parseColor("#8AFFFFFF") else Color.parseColor("#8A000000"))
                }
            }
        } catch (e: Throwable) {
            // Any failure while repainting, such as a view not yet inflated, is logged and
            // reported to the crash service rather than crashing the activity.
            BuglyLog.e("pitaya", "onIconSelected error.")
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Switches tab by clicking the tab layout, which runs the listener set in initView and so
     * updates both the icons and the pager; null, blank or unknown tags do nothing.
     */
    fun onMainPageSelect(tag: String?) {
        if (tag.isNullOrBlank()) {
            return
        }
        when (tag) {
            "discover" -> findViewById<LinearLayout>(R.id.mDiscoverLayout).performClick()
            "my_works" -> findViewById<LinearLayout>(R.id.mMyWorkLayout).performClick()
            "my_collection" -> findViewById<LinearLayout>(R.id.mMyCollectionLayout).performClick()
            "study" -> findViewById<LinearLayout>(R.id.mStudyLayout).performClick()
        }
    }

    /**
     * Replaces only the discover tab's icon; onIconSelected calls this with the default avatar
     * while the discover app bar is collapsed.
     */
    fun setDiscoverIcon(resId: Int) {
        discoverIcons[0].setImageResource(resId)
    }

    override fun getContentViewId(): Int = R.layout.activity_main

    // Points the shared preferences holder at the given preferences file.
    private fun usePrefs(name: String) {
        if (PaxUserPrefs.prefsName != name) {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences(name, Context.MODE_PRIVATE)
            PaxUserPrefs.sharedPreferences = sharedPreferences
            PaxUserPrefs.editor = sharedPreferences.edit()
            PaxUserPrefs.prefsName = name
        }
    }

    override fun initView() {
        // Background startup work.
        launch(Dispatchers.IO) {
            // Everything in this block runs off the main thread, and only the comment dialog is
            // shown back on the main dispatcher.
            AppearanceHelper.refresh(null)
            // Preload hot books on the first launch.
            usePrefs("pax_common")
            // The flag defaults to true, so on a fresh install the hot books load here; this block
            // never clears the flag itself.
            if (PaxUserPrefs.sharedPreferences.getBoolean("FIRST_PRE_LOAD_HOT_BOOKS", true)) {
                HotBooksLoader.load { }
            }
            repeat(2) {
                ViewPreloader.preload(this@MainActivity)
            }
            ViewPreloader.attach(this@MainActivity)
            // The launch count is read, increased by one and stored in the pax_user file as
            // LAUNCH_TIMES.
            val launchTimes = getLaunchTimes() + 1
            // Set launch times.
            usePrefs("pax_user")
            PaxUserPrefs.put("LAUNCH_TIMES", launchTimes)
            usePrefs("pax_user")
            // The dialog is offered only while its flag is still true and the launch count read
            // after the write is at least 8; showCommentDialog clears the flag, so it appears
            // once.
            if (PaxUserPrefs.sharedPreferences.getBoolean("COMMENT_PITAYA_DIALOG_SHOULD_SHOW", true) && getLaunchTimes() >= 8) {
                withContext(Dispatchers.Main) {
                    showCommentDialog()
                }
            }
        }

        // Sets a full white or black colour first; onIconSelected right after overrides it with
        // the blue or partly transparent colour for each tab.
        discoverTexts.forEach {
            it.setTextColor(if (AppearanceHelper.isDarkMode()) Color.WHITE else Color.BLACK)
        }
        onIconSelected(defaultTabIndex)
        // Each tab layout sets its own icon state and then moves the pager; the pager's page
        // change listener calls onIconSelected again with the same index.
        findViewById<LinearLayout>(R.id.mDiscoverLayout).setOnClickListener {
            onIconSelected(0)
            findViewById<ViewPager>(R.id.mMainViewPager).currentItem = 0
        }
        findViewById<LinearLayout>(R.id.mMyWorkLayout).setOnClickListener {
            onIconSelected(1)
            findViewById<ViewPager>(R.id.mMainViewPager).currentItem = 1
        }
        findViewById<LinearLayout>(R.id.mMyCollectionLayout).setOnClickListener {
            onIconSelected(2)
            findViewById<ViewPager>(R.id.mMainViewPager).currentItem = 2
        }
        findViewById<LinearLayout>(R.id.mStudyLayout).setOnClickListener {
            onIconSelected(3)
            findViewById<ViewPager>(R.id.mMainViewPager).currentItem = 3
        }
        val startWritingBtn = findViewById<CardView>(R.id.mStartWritingBtn)
        startWritingBtn.setCardBackgroundColor(getColorFromAttr(R.attr.appFloatButtonBackgroundColor))
        startWritingBtn.setOnClickListener {
            startActivity(Intent(this@MainActivity, TopicComposingActivity::class.java))
        }
        val mainViewPager = findViewById<ViewPager>(R.id.mMainViewPager)
        // A limit of 4 on a four-page pager keeps every page alive, so fragments are not destroyed
        // when the user moves between tabs.
        mainViewPager.offscreenPageLimit = 4
        mainViewPager.adapter = pagerAdapter
        mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tab bar in sync when the user swipes instead of tapping a tab.
            override fun onPageSelected(position: Int) {
                onIconSelected(position)
            }
        })
        usePrefs("pax_user")
        // Test accounts never see the new user survey; for others it opens once, because the flag
        // is set to false right after the web view starts.
        if (PaxUserPrefs.getBoolean("FIRST_SHOW_NEW_USER_SURVEY", true) && !PaxLoginInfo.isTestAccount()) {
            val intent = Intent(this, PaxBizWebViewActivity::class.java)
            intent.putExtra("WEB_VIEW_URL", "https://h5.survey.example/pages/qa/survey/?${BaseWebViewActivity.buildCommonParams(null)}")
            intent.putExtra("HIDE_TITLE_BAR", true)
            startActivity(intent)
            usePrefs("pax_user")
            PaxUserPrefs.put("FIRST_SHOW_NEW_USER_SURVEY", false)
        }

        // Init Slide Menu.
        slideMenuPresenter = AppSlideMenuPresenter(findViewById(R.id.mSlideDrawerLayout), findViewById(R.id.mSlideMenuRootView), this).apply presenter@{
            drawerLayout.setOnTouchListener(SlideMenuTouchListener(this))
            drawerLayout.addDrawerListener(`AppSlideMenuPresenter$setupMenu$1$2`(this))
            val headerView = menuRootView.findViewById<View>(R.id.appSlideMenuHeaderView)
            headerView.setOnClickListener(HeaderClickListener(this))
            // The header's long-click action is attached only for test accounts; normal users get
            // only the plain click.
            if (PaxLoginInfo.isTestAccount()) {
                headerView.setOnLongClickListener(HeaderLongClickListener(this))
            }
            menuRootView.findViewById<View>(R.id.appSlideMenuSettingLayout).setOnClickListener(SettingClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuSubscriptionLayout).setOnClickListener(SubscriptionClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuWritingHelpLayout).setOnClickListener(WritingHelpClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuRewardsLayout).setOnClickListener(RewardsClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuFreeWordLayout).setOnClickListener(FreeWordClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuCitationLayout).setOnClickListener(CitationClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuCitationFinderLayout).setOnClickListener(CitationFinderClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuSpiritSchoolLayout).setOnClickListener(SpiritSchoolClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuExtraLayout).setOnClickListener(ExtraItemClickListener(this))
            menuRootView.findViewById<TextView>(R.id.appSlideMenuSpiritSchoolTv).let { textView ->
                TextViewDecorator.decorate(textView, true)
                TextStyleHelper.highlight(textView, arrayOf("I"))
            }
            menuRootView.findViewById<View>(R.id.appSlideMenuSpiritSchoolLearnMoreLayout).setOnClickListener(SpiritSchoolLearnMoreClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuBeautifyLayout).setOnClickListener(BeautifyClickListener(this))
            menuRootView.findViewById<View>(R.id.appSlideMenuBeautifyIv).setOnClickListener(BeautifyIconClickListener(this))
            menuRootView.findViewById<ImageView>(R.id.appSlideMenuSettingDeveloperIv).apply {
                setImageResource(if (AppearanceHelper.isDarkMode()) R.drawable.developer_darkmode_on else R.drawable.developer_lightmode_on)
                setOnClickListener(DeveloperIconClickListener)
            }
            menuRootView.findViewById<SwitchMaterial>(R.id.appSlideMenuDarkModeSwitch).apply {
                // The switch starts checked when either floating window view is currently visible;
                // both null or not visible leaves it unchecked.
                isChecked = FloatingWindowManager.floatingView?.visibility == View.VISIBLE ||
                        FloatingWindowManager.floatingLayout?.visibility == View.VISIBLE
                setOnCheckedChangeListener(MenuSwitchCheckedChangeListener(this@presenter, this))
            }
            refresh()
        }

        // Report current app settings statuses.
        AnalysisTracker.report(AnalysisCategory.USER_SETTING, AnalysisEvent.PREFERENCE_SETTING_APP_CURRENT_THEME, arrayListOf(if (AppearanceHelper.isDarkMode()) "DARK" else "LIGHT"))
        AnalysisTracker.report(AnalysisCategory.DEVICE, AnalysisEvent.DEVICE_TYPE, arrayListOf(if (AppearanceHelper.isPad()) "PAD" else "PHONE"))
        AnalysisTracker.report(AnalysisCategory.USER_SETTING, AnalysisEvent.APP_CURRENT_LANGUAGE, arrayListOf(if (LanguageHelper.isChinese()) "CHINESE" else "ENGLISH"))
    }

    /**
     * Builds a non-scrollable custom-view dialog whose three buttons each get the dialog so they
     * can dismiss it, then clears the show flag so the dialog is never offered again.
     */
    private fun showCommentDialog() {
        val dialog = MaterialDialog(this)
        dialog.b(false)
        dialog.cornerRadius(16f)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_comment_pitaya, null)
        val dialogCancelTv = dialogView.findViewById<TextView>(R.id.dialogCancelTv)
        dialogCancelTv.setOnClickListener(CommentCancelClickListener(this, dialog))
        val dialogCommentTv = dialogView.findViewById<TextView>(R.id.dialogCommentTv)
        dialogCommentTv.setOnClickListener(CommentGoClickListener(this, dialog))
        val dialogSuggestionTv = dialogView.findViewById<TextView>(R.id.dialogSuggestionTv)
        dialogSuggestionTv.setOnClickListener(CommentSuggestionClickListener(dialog))
        dialog.customView(view = dialogView)
        dialog.show()
        CommentDialogHelper.onDialogShown(this, dialog)
        usePrefs("pax_user")
        PaxUserPrefs.put("COMMENT_PITAYA_DIALOG_SHOULD_SHOW", false)
    }

    /**
     * Holds the request code of the latest overlay request; onActivityResult compares incoming
     * results with this value, not with a fixed constant.
     */
    var overlayRequestCode = 1234

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRequestDrawOverLaysEvent(event: RequestDrawOverLaysEvent) {
        // The event's code is stored even when permission is already granted, in which case no
        // settings screen opens and no result comes back.
        overlayRequestCode = event.bizCode
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), overlayRequestCode)
        }
    }

    @TargetApi(23)
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Branches are tried in order, so if overlayRequestCode ever equals 98 or 99, that result
        // is handled as an overlay result and the file branch is skipped.
        when (requestCode) {
            // 悬浮窗权限申请 Result
            overlayRequestCode -> {
                // Permission is checked again instead of trusting resultCode; a denial shows a
                // toast and posts OverlayPermissionDenyEvent, and a grant does something only when
                // the stored code is 11111.
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.permission_denied_cannot_draw_on_other_apps), Toast.LENGTH_SHORT).show()
                    EventBus.getDefault().post(OverlayPermissionDenyEvent())
                } else if (overlayRequestCode == 11111) {
                    QuoteOverlaysPresenter.show(this, null)
                }
            }

            // 选择本地文件后 Result
            99 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val fragment = myWorkFragment ?: return
                    val uri = intent?.data ?: return
                    // A picked file that resolves to a blank path shows an error toast from the
                    // fragment and stops there.
                    val realFilePath = getRealFilePath(uri)
                    if (realFilePath.isBlank()) {
                        PaxToastUtils.show(fragment.getString(R.string.request_occur_error), false)
                        return
                    }
                    var fileSuffix = ""
                    // The suffix starts at the last dot in the whole path, for example
                    // "/docs/Notes.v2.DOCX" gives ".docx"; a path with no dot keeps the suffix
                    // empty and gets the unsupported file toast.
                    val index = realFilePath.lastIndexOf(".")
                    if (index >= 0) {
                        try {
                            fileSuffix = realFilePath.substring(index, realFilePath.length).toLowerCase()
                        } catch (ex: Throwable) {

                        }
                    }
                    // My works accepts .md, .doc, .txt and .docx files, and the import runs in the
                    // fragment's own coroutine scope.
                    if (fileSuffix == ".md" || fileSuffix == ".doc" || fileSuffix == ".txt" || fileSuffix == ".docx") {
                        fragment.launch {
                            fragment.importLocalFile(realFilePath)
                        }
                    } else {
                        Toast.makeText(PaxApplication.getApp(), PaxApplication.getApp().getString(R.string.toast_upload_supported_file), Toast.LENGTH_LONG).show()
                    }
                }
            }
            98 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val fragment = myCollectionFragment ?: return
                    val uri = intent?.data ?: return
                    val realFilePath = getRealFilePath(uri)
                    if (realFilePath.isBlank()) {
                        PaxToastUtils.show(fragment.getString(R.string.request_occur_error), false)
                        return
                    }
                    var fileSuffix = ""
                    val index = realFilePath.lastIndexOf(".")
                    if (index >= 0) {
                        try {
                            fileSuffix = realFilePath.substring(index, realFilePath.length).toLowerCase()
                        } catch (ex: Throwable) {

                        }
                    }
                    // My collection uses the same path and suffix steps but accepts only .txt and
                    // .pdf files.
                    if (fileSuffix == ".txt" || fileSuffix == ".pdf") {
                        fragment.launch {
                            fragment.importLocalFile(realFilePath)
                        }
                    } else {
                        Toast.makeText(PaxApplication.getApp(), PaxApplication.getApp().getString(R.string.toast_upload_supported_file), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown, while its views still
        // exist.
        slideMenuPresenter?.release()
        super.onDestroy()
    }

    /**
     * Back first closes an open drawer; otherwise the current page may consume it, and if none
     * does, the app goes to the home screen instead of finishing this activity.
     */
    override fun onBackPressed() {
        try {
            val slidingMenu = findViewById<DrawerLayout>(R.id.mSlideDrawerLayout)
            if (slidingMenu?.isDrawerOpen(Gravity.START) == true) {
                slidingMenu.closeDrawer(Gravity.START)
            } else {
                var consumed = false
                // consumed is read right after post returns, so only subscribers that run during
                // the post call itself can stop the move to the home screen.
                EventBus.getDefault().post(OnBackPressedEvent(findViewById<ViewPager>(R.id.mMainViewPager).currentItem) { consumed = true })
                if (!consumed) {
                    // 按下返回键时，返回手机桌面
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                }
            }
        } catch (ex: Throwable) {
            // 按下返回键时，返回手机桌面
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    override fun initData() {
        // Runs in GlobalScope, so the startup tasks are not tied to this activity and keep running
        // after it is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            StartupTaskManager.runStartupTasks()
        }
    }

    override fun onStatusChanged(status: Int) {
        // Only status 0 refreshes the slide menu; other values are ignored.
        if (status == 0) {
            slideMenuPresenter?.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserInfoRefreshEvent(event: RequestUserInfoRefreshEvent) {
        // Refreshes the drawer menu on request; before initView creates the presenter this does
        // nothing.
        slideMenuPresenter?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMainSlideMenuEvent(event: MainSlideMenuEvent) {
        // A show event opens the drawer from the start edge; a hide event closes every open
        // drawer.
        val mainSlideMenu = findViewById<DrawerLayout>(R.id.mSlideDrawerLayout)
        if (event.isShow) {
            mainSlideMenu.openDrawer(Gravity.START)
        } else {
            mainSlideMenu.closeDrawers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCheckMainActivityAliveEvent(bus: CheckMainActivityAliveEvent) {
        // Answers true whenever this activity receives the event; the callback is invoked only
        // through subscribers like this one.
        bus.callback.invoke(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainPageSelectEvent(event: MainPageSelectEvent) {
        // Runs the same path as a tab tap, so only the four tags known to onMainPageSelect have
        // any effect.
        onMainPageSelect(event.tag)
    }

    override fun onResume() {
        super.onResume()
        // Logs one main screen exposure event on every resume, including returns from other
        // screens.
        AnalysisTracker.track(AnalysisCategory.APPLICATION, AnalysisEvent.MAIN_ACTIVITY_EXPOSE, null, true)
    }
}
