/*
 * Runs the main screen: five tab fragments in a pager, a bottom bar of icon and text slots, and a
 * slide menu drawer driven by SlideMenuPresenter. initViews wires everything. It restores the last
 * saved page from the pax_user preferences and adds a page-change listener that repaints the bar
 * through onIconSelected and saves the new index. Fragments, icon views and text views sit in
 * parallel lazy lists, so index i of each belongs to page i. @Subscribe handlers let other code
 * switch tabs, open the drawer, ask for the overlay permission or refresh the avatar.
 * onActivityResult finishes file imports and the overlay permission round trip.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import app.helper.AppHelper
import com.bitvale.switcher.SwitcherX
import com.mobile.pitaya.appdomestic.databinding.ActivityMainDomesticBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.chat.deepseek.ChatPaperFragment
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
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
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.floatball.FloatBallManager
import com.mobile.shannon.pax.home.AppSlideMenuDrawerListener
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.mywork.ImportFileTask
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.study.StudyMainFragment
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckResultCallback
import com.mobile.shannon.pax.util.FileUtils2
import com.mobile.shannon.pax.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pax.shared.app.feature.home.SlideMenuTouchListener
import prefs.PrefsHolder
import slidemenu.ActivityRouter
import slidemenu.SlideMenuClickListener
import slidemenu.SlideMenuPresenter
import slidingpane.SlidingPaneState
import ui.extensions.loadImageWithTransform
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import java.util.ArrayList

/**
 * Acts as the ActivityRouter given to SlideMenuPresenter, so menu actions are routed back through
 * this activity.
 */
class MainActivityDomestic : PaxBaseActivity(), ActivityRouter {

    companion object {
        /**
         * Page used when no index was saved, or when the saved index falls outside the range that
         * initViews accepts.
         */
        const val DEFAULT_PAGE_INDEX = 0
    }

    // 我的作品页面
    var myWorkFragment: MyWorkFragment? = null
    // 功能发现页面
    var discoverFragment: DiscoverMainFragment? = null

    /** Slide menu presenter. */
    var slideMenuPresenter: SlideMenuPresenter? = null

    /**
     * Inflated on first access through the binding getter, so every view lookup below goes through
     * this one instance.
     */
    private val bindingLazy = lazy { ActivityMainDomesticBinding.inflate(layoutInflater) }
    /**
     * Order matches the fragment list: slot i is tinted and given an image by onIconSelected when
     * page i changes state.
     */
    private val iconViewsLazy: Lazy<ArrayList<ImageView>> = lazy {
        arrayListOf(binding.d, binding.t, binding.n, binding.v, binding.p)
    }

    /**
     * Parallel to the icon list; entry i gets its text colour from onIconSelected according to
     * whether page i is selected.
     */
    private val textViewsLazy = lazy {
        arrayListOf(binding.f, binding.q, binding.k, binding.x, binding.i)
    }
    /**
     * Built once on first access (pagerAdapter or onIconSelected). The also blocks store the
     * discover and my-work fragments, so those two fields stay null until this list exists, and
     * onActivityResult's import branch does nothing before then.
     */
    private val fragmentsLazy = lazy {
        arrayListOf<Fragment>(DiscoverMainFragment().also {
            discoverFragment = it
        }, StudyMainFragment(), ChatPaperFragment(), MyWorkFragment().also {
            myWorkFragment = it
        }, MyMainFragment())
    }
    /**
     * These are fixed positions into fragments. myWorkIndex() is 3, which holds MyWorkFragment.
     * myMainIndex() is 4, which holds MyMainFragment, and its icon slot shows the user avatar.
     */
    private val discoverIndexLazy = lazy { 0 }
    /**
     * Index of StudyMainFragment in the fragment list; read through studyIndex.
     */
    private val study_Lazy = lazy { 1 }
    /**
     * Index 2 holds ChatPaperFragment; onIconSelected reads it through getDeviceIndex().
     */
    private val deviceIndexLazy = lazy { 2 }
    private val myWorkIndexLazy = lazy { 3 }
    private val myMainIndexLazy = lazy { 4 }
    /**
     * Created lazily so the adapter receives the same fragment list that the index getters point
     * into.
     */
    private val pagerAdapterLazy = lazy {
        PaxFragmentAdapter(supportFragmentManager, fragments)
    }
    /**
     * Returned by getPageName.
     */
    private val title: String = "主页"
    override val useLightStatusBar = true
    /**
     * Tint for the selected tab icon, shared by onIconSelected and setIconForCurrentTab.
     */
    private val selectedColor = android.graphics.Color.parseColor("#eb4b80")

    /**
     * Tint for unselected icons in light mode; darkUnselectedColor replaces it in dark mode.
     */
    private val unselectedColor = (android.graphics.Color.parseColor("#808080"))
    private val darkUnselectedColor = android.graphics.Color.parseColor("#aaaaaa")
    /**
     * Repaints the whole bottom bar for the page at position. Indices 0 to 3 swap their icon image
     * and tint, while the last index only changes the background of binding.l. For example,
     * position 2 gives indices 0, 1 and 3 their outline icons in grey, index 2 gets
     * ic_pitaya_p1_line_48dp_n tinted #eb4b80, and index 4 gets the default background. Any
     * exception is logged and swallowed, so the bar can be left partly updated.
     */
    fun onIconSelected(position: Int) {
        Log.e("pitaya", "onIconSelected:${position}")
        try {
            val color = ContextCompat.getColor(this, R.color.sub_tab_selected_color)
            for (i in fragments.withIndex()) {
                val fragment = i.value as Fragment
                val currColor =
                    if (DeviceUtils.isDarkMode()) darkUnselectedColor else unselectedColor
                if (i.index != position) {
                    // The last slot holds the avatar image instead of a tab icon, so only its
                    // background is reset.
                    if (i.index < fragments.size - 1) {
                        //底部tabbar按钮颜色判断
                        if (i.index == discoverIndex) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currColor)
                                setImageResource(R.drawable.ic_tab_bar_home_48dp) //非选中状态的ic_tab_bar_home_48dp这个icon
                            }
                        } else if (i.index == studyIndex) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currColor)
                                setImageResource(R.drawable.ic_tab_bar_library_48dp)
                            }
                        } else if (i.index == getDeviceIndex()) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currColor)
                                setImageResource(R.drawable.ic_pitaya_p1_line_48dp)
                            }
                        } else if (i.index == myWorkIndex()) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currColor)
                                setImageResource(R.drawable.ic_tab_bar_article_48dp)
                            }
                        }
                    } else {
                        binding.l.background =
                            ContextCompat.getDrawable(
                                PaxApplication.getPaxApplication(),
                                if (DeviceUtils.isDarkMode()) {
                                    R.drawable.bg_hint_default_item_dark
                                } else {
                                    R.drawable.bg_hint_default_item
                                }
                            )
                    }
                    // Unselected labels use 8a-alpha white or black depending on dark mode.
                    textViews[i.index].setTextColor(
                        if (DeviceUtils.isDarkMode()) {
                            Color.parseColor("#8affffff")
                        } else {
                            Color.parseColor("#8a000000")
                        }
                    )
                } else {
                    // Selected icons use the fixed pink tint, except the study slot, which uses
                    // R.color.sub_tab_selected_color.
                    val currentColor = selectedColor
                    //底部tabbar按钮颜色判断
                    if (i.index == discoverIndex &&
                        (discoverFragment)?.slidingPaneState == SlidingPaneState.COLLAPSED
                    ) {
                        // When the discover page's sliding pane is collapsed, this icon is shown
                        // instead. Its tint still depends on whether binding.j's currentItem is
                        // the discover index, so it can stay grey while selected in this loop.
                        getIconViews()[discoverIndex].apply {
                            setColorFilter(
                                if (binding.j.currentItem != discoverIndex)
                                    currColor
                                else currentColor
                            )
                            setImageResource(R.drawable.ic_tab_bar_home_collapsed_48dp)
                        }
                    } else if (i.index < fragments.size - 1) {
                        if (i.index == discoverIndex) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currentColor)
                                setImageResource(R.drawable.ic_tab_bar_home_48dp_n)
                            }
                        } else if (i.index == studyIndex) {
                            getIconViews()[i.index].apply {
                                // The study slot keeps the same image as in its unselected state;
                                // only the tint changes.
                                setColorFilter(color)
                                setImageResource(R.drawable.ic_tab_bar_library_48dp)
                            }
                        } else if (i.index == getDeviceIndex()) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currentColor)
                                setImageResource(R.drawable.ic_pitaya_p1_line_48dp_n)
                            }
                        } else if (i.index == myWorkIndex()) {
                            getIconViews()[i.index].apply {
                                setColorFilter(currentColor)
                                setImageResource(R.drawable.ic_tab_bar_article_48dp_n)
                            }
                        }
                    } else {
                        // A selected avatar slot gets the highlight background instead of a tinted
                        // icon.
                        binding.l.background =
                            ContextCompat.getDrawable(
                                PaxApplication.getPaxApplication(),
                                R.drawable.bg_hint_default_item_highlight
                            )
                    }
                    // The selected study label takes the study tint, and every other selected
                    // label takes fontColorPrimary.
                    textViews[i.index].setTextColor(
                        if (i.index == studyIndex) {
                            color
                        } else {
                            ContextCompat.getColor(this, R.color.fontColorPrimary)
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            Log.e("pitaya", "onIconSelected error.")
        }
    }
    /** Get study page index. */
    val studyIndex: Int get() = study_Lazy.value
    val fragments: ArrayList<Fragment> get() = fragmentsLazy.value
    val discoverIndex: Int get() = discoverIndexLazy.value
    fun myWorkIndex() = myWorkIndexLazy.value
    fun myMainIndex() = myMainIndexLazy.value
    val binding: ActivityMainDomesticBinding get() = bindingLazy.value
    fun getIconViews(): ArrayList<ImageView> = iconViewsLazy.value
    private val textViews get() = textViewsLazy.value
    private fun pagerAdapter() = pagerAdapterLazy.value
    fun getDeviceIndex() = deviceIndexLazy.value
    /** Refresh activity data. */
    override fun refreshData() {
        // Reruns the domestic startup coroutine, then rebinds the slide menu presenter if
        // initViews has created it.
        launch { domesticStartupCoroutine(this@MainActivityDomestic) }
        slideMenuPresenter?.bind()
    }
    override fun getViewBinding(): ViewBinding {
        return binding
    }
    override fun getPageName(): String {
        return this@MainActivityDomestic.title
    }

    /** Retry to load data when failed to load. */
    override fun onRetryLoad() {
        // Uses the same startup coroutine as refreshData, without rebinding the menu.
        launch { domesticStartupCoroutine(this@MainActivityDomestic) }
    }

    /** Goes to the tab of tag, as [selectPageByTag]. */
    fun switchTab(tag: String?) = selectPageByTag(tag)

    // 按 tag 切换到对应的选项卡
    fun selectPageByTag(tag: String?) {
        if (!tag.isNullOrBlank()) {
            when (tag) {
                "discover" -> binding.h.performClick()
                "study" -> binding.u.performClick()
                "my" -> binding.m.performClick()
                "my_works" -> binding.o.performClick()
            }
        }
    }

    /**
     * Always changes icon slot 0 (discoverIndex), whatever page is showing. The given image is
     * tinted pink only while binding.j's currentItem is 0, and grey otherwise (lighter grey in
     * dark mode).
     */
    fun setIconForCurrentTab(imageResource: Int) {
        getIconViews()[discoverIndex].apply {
            val colorId =
                if (binding.j.currentItem == discoverIndex) {
                    selectedColor
                } else {
                    if (DeviceUtils.isDarkMode()) {
                        darkUnselectedColor
                    } else {
                        unselectedColor
                    }
                }
            setColorFilter(colorId)
            setImageResource(imageResource)
        }
    }

    /**
     * Handles three request-code families: the overlay permission code stored by
     * onReceiveRequestDrawOverLaysEvent, 99 for picking a file to import into my work, and 98 for
     * importing into the default collection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code must equal the one last stored by the overlay request event. A denied
        // permission shows a toast and posts OverlayPermissionDenyEvent before returning.
        if (requestCode == pendingOverlayRequestCode) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, getString(R.string.please_grant_permission), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(OverlayPermissionDenyEvent())
                return
            }
            // Only business code 11111 goes on to the float-ball permission check once the overlay
            // permission is granted.
            if (pendingOverlayRequestCode == 11111) {
                AppUtils.checkFloatBallPermission(this, null)
            }
        } else if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                // Runs only if the fragment list has been built, since that is when myWorkFragment
                // is set.
                myWorkFragment?.let { f ->
                    val uri = data?.data
                    if (uri != null) {
                        // Get path.
                        val path = try {
                            // If resolving the path through the fragment's context throws, the
                            // URI-only helper is tried instead.
                            FileUtils2.getPath(f.requireContext(), uri)
                        } catch (e: Throwable) {
                            FileUtils2.getPathFromUri(uri)
                        }
                        if (path!!.isBlank()) {
                            SharedPrefsUtils.showToast(f.getString(R.string.failed_to_get_file_path))
                        } else {
                            // Only .md, .doc, .txt or .docx files can be uploaded.
                            var ext = ""
                            // Takes everything from the last dot and lowercases it, so
                            // "/docs/Notes.DOCX" gives ".docx". A path with no dot makes
                            // substring(-1) throw, ext stays empty, and the file is rejected.
                            try {
                                val index = path.lastIndexOf(".")
                                ext = path.substring(index, path.length).lowercase()
                            } catch (e: Throwable) {
                                // ignore
                            }
                            if (ext !in listOf(".md", ".doc", ".txt", ".docx")) {
                                Toast.makeText(
                                    PaxApplication.getPaxApplication(),
                                    PaxApplication.getPaxApplication().getString(R.string.choose_file_invalid_hint),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // Runs the import as a task on the fragment's own launch, not on
                                // the activity's.
                                f.launch(block = ImportFileTask(f, path))
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 98) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the picked URI, possibly null, on only when the picker returned
                // RESULT_OK.
                AppHelper.importFileToCollectionDefault(this, data?.data)
            }
        }
    }

    /**
     * Closes an open START drawer first. Otherwise it offers the back press to subscribers, and if
     * none consumes it, it sends the app to the home screen instead of finishing the activity. Any
     * exception also ends in the home intent.
     */
    override fun onBackPressed() {
        //防止侧边菜单打开时按返回键退出APP
        try {
            if (binding.r.isDrawerOpen(GravityCompat.START)) {
                binding.r.closeDrawer(GravityCompat.START)
                return
            }
            var isConsumed = false
            // isConsumed is read right after post, so only subscribers that run during the post
            // can consume the press: POSTING mode, or MAIN mode when posting from the main thread.
            EventBus.getDefault().post(OnBackPressedEvent(binding.j.currentItem) { isConsumed = true })
            if (!isConsumed) {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                this.startActivity(intent)
            }
        } catch (e: Throwable) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            this.startActivity(intent)
        }
    }

    /**
     * Unregisters the slide menu presenter from the default EventBus before the base teardown.
     */
    override fun onDestroy() {
        slideMenuPresenter?.let {
            EventBus.getDefault().unregister(it)
        }
        super.onDestroy()
    }

    // 切换到某个选项卡
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainPageSelectEvent(event: MainPageSelectEvent) {
        // Goes through the same tag-to-click mapping as switchTab.
        selectPageByTag(event.tag)
    }
    // MainActivity存活确认
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCheckMainActivityAliveEvent(event: CheckMainActivityAliveEvent) {
        // Answers true, so a sender can tell that this activity is alive and subscribed.
        event.callback.invoke(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMainSlideMenuEvent(event: MainSlideMenuEvent) {
        // Showing opens only the START drawer, while hiding closes all drawers of binding.r.
        if (event.isShow) {
            binding.r.openDrawer(GravityCompat.START)
        } else {
            binding.r.closeDrawers()
        }
    }

    // 用户信息更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNeedUpdateUserInfo(event: UserInfoUpdateEvent?) {
        // Icon slot myMainIndex() (4) shows the user's avatar. It falls back to default_icon when
        // there is no current user or figure URL. Its frame background is reset to the unselected
        // drawable.
        getIconViews()[myMainIndex()].apply {
            // Loads the current user's figure URL into the avatar slot, with default_icon as the
            // fallback.
            loadImageWithTransform(
                R.drawable.default_icon,
                UserSession.currentUser?.figureUrl
            )
        }
        // Resets the frame background to the unselected state even when the avatar tab is the one
        // showing.
        binding.l.apply {
            background =
                ContextCompat.getDrawable(
                    PaxApplication.getPaxApplication(),
                    if (DeviceUtils.isDarkMode()) {
                        R.drawable.bg_hint_default_item_dark
                    } else {
                        R.drawable.bg_hint_default_item
                    }
                )
        }
    }

    // 暂存的SYSTEM ALERT权限Request Code
    var pendingOverlayRequestCode: Int = 1234

    // 请求SYSTEM ALERT权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRequestDrawOverLaysEvent(event: RequestDrawOverLaysEvent) {
        // Stored before the version check, so the code changes even when no settings screen is
        // opened.
        pendingOverlayRequestCode = event.bizCode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The settings screen opens only on Android M or later and only while the permission
            // is missing. If it is already granted, no result comes back.
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                            "package:"
                                    + packageName
                        )
                    ), pendingOverlayRequestCode
                )
            }
        }
    }


    // 用户信息刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserInfoRefreshEvent(event: RequestUserInfoRefreshEvent) {
        // Runs the deferred comment dialog task in a coroutine each time a refresh is requested.
        launch { runDeferredCommentDialogTask(this@MainActivityDomestic) }
    }
    /** Handle request permissions result event. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reruns the startup coroutine after any permission result, whatever the request code or
        // grant state.
        launch { domesticStartupCoroutine(this@MainActivityDomestic) }
    }

    override fun onResume() {
        super.onResume()
        // Starts the hot-books preload and logs a main-screen exposure on every resume, not only
        // the first.
        launch { preloadHotBooksTask() }
        AnalyticsReporter.logEvent(
            AnalysisCategory.APPLICATION,
            AnalysisEvent.MAIN_ACTIVITY_EXPOSE
        )
    }

    /** Init activity views. */
    override fun initViews() {
        // Installs window-insets listeners on three root views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.a, androidx.constraintlayout.core.state.a_2(14))
        ViewCompat.setOnApplyWindowInsetsListener(binding.c, androidx.constraintlayout.core.state.a_2(15))
        ViewCompat.setOnApplyWindowInsetsListener(binding.s, androidx.constraintlayout.core.state.a_2(16))

        // The binding.w view is made visible and clickable only in debug builds.
        if (AppEnvironment.isDebugBuild()) {
            binding.w.apply {
                setVisibleIf(true)
                setOnClickListener(MainClickListener(this@MainActivityDomestic, 5))
                setOnLongClickListener(MainLongClickListener(1, this@MainActivityDomestic))
            }
        }

        // The app startup task runs on the IO dispatcher, so it must not touch views directly.
        launch(Dispatchers.IO) { runAppStartupTask(this@MainActivityDomestic) }
        // Labels start in plain white or black. onIconSelected later in this method gives them
        // their selected or unselected colours.
        textViews.forEach {
            it.setTextColor(
                if (DeviceUtils.isDarkMode()) {
                    Color.WHITE
                } else {
                    Color.BLACK
                }
            )
        }
        getIconViews()[myMainIndex()].apply {
            loadImageWithTransform(
                R.drawable.default_icon,
                UserSession.currentUser?.figureUrl
            )
        }
        binding.l.apply {
            background =
                ContextCompat.getDrawable(
                    PaxApplication.getPaxApplication(),
                    if (DeviceUtils.isDarkMode()) {
                        R.drawable.bg_hint_default_item_dark
                    } else {
                        R.drawable.bg_hint_default_item
                    }
                )
        }

        // Each tab view gets a listener with its own code. selectPageByTag clicks these same
        // views.
        binding.h.setOnClickListener(MainClickListener(this@MainActivityDomestic, 0))
        binding.e.setOnClickListener(MainClickListener(this@MainActivityDomestic, 1))
        binding.o.setOnClickListener(MainClickListener(this@MainActivityDomestic, 2))
        binding.u.setOnClickListener(MainClickListener(this@MainActivityDomestic, 3))
        binding.m.setOnClickListener(MainClickListener(this@MainActivityDomestic, 4))

        // 设置Fragment
        val mainPager = binding.j
        mainPager.run {
            // The limit is larger than the number of pages, so the pager keeps all five fragments
            // alive once they are created.
            offscreenPageLimit = 10
            adapter = pagerAdapter()
            // 1. 恢复之前停留的Tab（默认第0页）
            // 确保偏好文件为 pax_user
            if (PrefsHolder.spName != "pax_user") {
                val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                PrefsHolder.sharedPreferences = sharedPreferences
                PrefsHolder.editor = sharedPreferences.edit()
                PrefsHolder.spName = "pax_user"
            }
            // Only indices below fragments.size - 1 are restored, so a saved 4 (the avatar page)
            // or higher falls back to page 0. For example, a saved 3 reopens my work.
            val lastPageIndex = PrefsHolder.sharedPreferences.getInt("INTERNATIONAL_HOME_PAGE_LAST_INDEX", DEFAULT_PAGE_INDEX)
            binding.j.currentItem =
                if (lastPageIndex < fragments.size-1) lastPageIndex else DEFAULT_PAGE_INDEX
            // 修改底部icon
            val currentIconIndex = if (lastPageIndex < fragments.size-1) lastPageIndex else DEFAULT_PAGE_INDEX
            // Paints the bar for the restored page, because setting currentItem before the
            // listener is added does not trigger onPageSelected.
            onIconSelected(currentIconIndex)

            // 2. 监听Tab切换并保存状态
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // 选中状态的icon底色设置方法
                    onIconSelected(position)
                    // 确保偏好文件为 pax_user
                    if (PrefsHolder.spName != "pax_user") {
                        val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                        PrefsHolder.sharedPreferences = sharedPreferences
                        PrefsHolder.editor = sharedPreferences.edit()
                        PrefsHolder.spName = "pax_user"
                    }
                    // 保存当前页码
                    SharedPrefsUtils.putPref("INTERNATIONAL_HOME_PAGE_LAST_INDEX", position)

                    try {
                        val fragment = fragments[position]
                        // requireActivity throws if the fragment is not attached; the catch below
                        // logs and ignores that case.
                        if (fragment.requireActivity() == this@MainActivityDomestic) {
                            // Call resume.
                            if (fragment is MyWorkFragment) {
                                // Calls onResume on the fragment directly, because pager pages
                                // stay resumed while off screen.
                                fragment.onResume()
                            } else if (fragment is StudyMainFragment) {
                                fragment.o()
                            }
                        }
                        // Every page except the chat page hides the soft keyboard on selection.
                        if (fragment is ChatPaperFragment) {
                            // ignore
                        } else {
                            KeyboardUtils.hideSoftInput(this@MainActivityDomestic)
                        }
                    } catch (e: Throwable) {
                        Log.e("pitaya", "onPageSelected fragment error")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
        }

        val drawerLayout: DrawerLayout = binding.r
        val menuLayout: LinearLayout = binding.b.b
        // The presenter gets the drawer, the menu layout and this activity as router. Every menu
        // listener below receives it with its own action code.
        slideMenuPresenter = SlideMenuPresenter(
            drawerLayout, menuLayout, this
        ).also {
            // Touch and drawer-state events on the drawer are forwarded to the presenter.
            drawerLayout.setOnTouchListener(SlideMenuTouchListener(it))
            drawerLayout.addDrawerListener(AppSlideMenuDrawerListener(it))
            val headIconLayout = menuLayout.findViewById<View>(R.id.mHeadIconLayout)
            headIconLayout.setOnClickListener(SlideMenuClickListener(it, 6))
            // Long press on the head icon is wired only in debug builds.
            if (AppEnvironment.isDebugBuild()) {
                headIconLayout.setOnLongClickListener(MainLongClickListener(5, it))
            }
            menuLayout.findViewById<View>(R.id.mNotificationLayout).setOnClickListener(SlideMenuClickListener(it, 7))
            menuLayout.findViewById<View>(R.id.mFeedbackLayout).setOnClickListener(SlideMenuClickListener(it, 8))
            menuLayout.findViewById<View>(R.id.mSettingIv).setOnClickListener(SlideMenuClickListener(it, 9))
            menuLayout.findViewById<View>(R.id.mPitayaStoreLayout).apply {
                PaxApplication.getPaxApplication()
                PaxApplication.getPaxApplication()
                setGoneIf(false)
                setOnClickListener(SlideMenuClickListener(it, 0))
            }
            menuLayout.findViewById<View>(R.id.mInviteLayout).apply {
                PaxApplication.getPaxApplication()
                setGoneIf(false)
                setOnClickListener(SlideMenuClickListener(it, 1))
            }
            menuLayout.findViewById<View>(R.id.mGetPcAppLayout).setOnClickListener(SlideMenuClickListener(it, 2))
            menuLayout.findViewById<View>(R.id.mPaperCheckLayout).apply {
                PaxApplication.getPaxApplication()
                setGoneIf(false)
                setOnClickListener(SlideMenuClickListener(it, 3))
            }
            menuLayout.findViewById<View>(R.id.mAIGCLayout).apply {
                PaxApplication.getPaxApplication()
                setVisibleIf(false)
                setOnClickListener(SlideMenuClickListener(it, 4))
            }
            // VIP users get 10dp padding on every side; everyone else gets 10dp horizontally and
            // 16dp vertically.
            menuLayout.findViewById<View>(R.id.mVipLayout).apply {
                if (UserSession.isVip) {
                    val padding = SizeUtils.dp2px(10f)
                    setPadding(padding, padding, padding, padding)
                } else {
                    val horizontal = SizeUtils.dp2px(10f)
                    val vertical = SizeUtils.dp2px(16f)
                    setPadding(
                        horizontal,
                        vertical,
                        horizontal,
                        vertical
                    )
                }
                setOnClickListener(SlideMenuClickListener(it, 5))
            }
            menuLayout.findViewById<ImageView>(R.id.mThemeBtn).apply {
                // Shows the sun icon in dark mode and the moon icon in light mode.
                setImageResource(
                    if (DeviceUtils.isDarkMode()) {
                        R.drawable.ic_sun
                    } else {
                        R.drawable.ic_moon
                    }
                )
                setOnClickListener(ThemeClickListener(20))
            }


            menuLayout.findViewById<SwitcherX>(R.id.mFloatWritingSwitch).apply {
                val primaryView = FloatBallManager.ball
                val secondaryView = FloatBallManager.writingView
                // The switch starts checked if either the float ball or the writing view exists
                // and is visible.
                val isFloatBallVisible = ((primaryView != null && primaryView.visibility == View.VISIBLE)
                        || (secondaryView != null && secondaryView.visibility == View.VISIBLE))
                setChecked(isFloatBallVisible)
                setOnCheckedChangeListener(PaperCheckResultCallback(this, it, 3))
            }
            val mMiddleDivider = menuLayout.findViewById<View>(R.id.mMiddleDivider)
            if (mMiddleDivider != null) {
                PaxApplication.getPaxApplication()
                mMiddleDivider.setGoneIf(false)
            }
            PaxApplication.getPaxApplication()
            // Binds only after every menu listener and initial state is in place.
            it.bind()
        }

        val themeName = when (DeviceUtils.themeMode) {
            0 -> "LIGHT"
            1 -> "DARK"
            2 -> "FOLLOW_SYSTEM"
            else -> "LIGHT"
        }
        arrayListOf(themeName)
        // These analytics events are logged on every initViews call.
        AnalyticsReporter.logEvent(
            AnalysisCategory.USER_SETTING,
            AnalysisEvent.PREFERENCE_SETTING_APP_CURRENT_THEME
        )
        arrayListOf(if (DeviceUtils.isLargeScreen()) "PAD" else "PHONE")
        AnalyticsReporter.logEvent(
            AnalysisCategory.DEVICE,
            AnalysisEvent.DEVICE_TYPE
        )
        arrayListOf(if (LanguageUtils.isChinese()) "CHINESE" else "ENGLISH")
        AnalyticsReporter.logEvent(
            AnalysisCategory.USER_SETTING,
            AnalysisEvent.APP_CURRENT_LANGUAGE
        )

    }
}
