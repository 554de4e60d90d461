/*
 * Drives the discover feed screen. It wires the top-bar buttons, side drawer and pull-to-refresh,
 * then pages feed items from ServiceController into a DiscoverMultipleItemAdapter that is built on
 * the first response and appended to afterwards. pageIndex is the shared cursor: queryContent
 * requests that page and increments it before showItems runs, reloadList resets it to zero, and
 * showItems reads it to spot the first page. loadData expects the layout manager and listeners set
 * in initView to be in place. EventBus subscribers on the main thread keep rows, the notification
 * dot and the avatar in step with changes made elsewhere.
 */
package com.mobile.shannon.pax.discover

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.pitaya.appdomestic.preloadHotBooksTask
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.discoverhelper.DiscoverContentLoader
import com.mobile.shannon.pax.discoverhelper.RefreshListener
import com.mobile.shannon.pax.discoverhelper.ScrollListener
import com.mobile.shannon.pax.discoverhelper.SlideMenuClickListener
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.discover.PromotionActEntity
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverGoodReadsItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverVideoItem
import com.mobile.shannon.pax.entity.event.CollectionDeletedEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.event.WorkDeletedEvent
import com.mobile.shannon.pax.entity.event.WorkUpdatedEvent
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.common.ScreenUtils
import shared.modules.core.app.slidemenu.SlideMenuHelper
import com.mobile.shannon.pax.user.notification.NotificationActivity
import com.mobile.shannon.pax.user.usersurvey.NewUserSurveyActivity
import ui.extensions.loadImage
import androidx.viewbinding.ViewBinding
import prefs.PrefsHolder
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import d.j.a.a.b
import d.o.a.e
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发现-信息流Activity
 */
class DiscoverActivity : PaxBaseActivity() {
    /**
     * Feed source read from the launch intent's "type" extra. Only "default_info_flow", which is
     * also the fallback when the extra is missing, gets the my_works row inserted by showItems.
     */
    private val sourceType: String by lazy { intent.getStringExtra("type") ?: "default_info_flow" }
    /**
     * Next page to request, starting at zero. queryContent's callback increments it before calling
     * showItems, so showItems sees 1 right after the first page arrives.
     */
    private var pageIndex = 0

    /**
     * Stays null until the first response reaches showItems, which builds it; other members reach
     * it through null checks.
     */
    private var adapter: DiscoverMultipleItemAdapter? = null
    /**
     * Created in initView and released in onDestroy.
     */
    private var slideMenuHelper: SlideMenuHelper? = null

    private var promotionAct: PromotionActEntity? = null

    fun getLayoutId(): Int {
        return R.layout.discover_activity
    }

    /**
     * Wraps the inflated discover layout, inflated with no parent, in a ViewBinding whose root is
     * that view.
     */
    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    override fun initView() {
        if (DeviceUtils.isLargeScreen()) {
            findViewById<ImageView>(R.id.mLogoIv)?.setOnClickListener(EmptyClickListener)
        }

        launch {
            UserSession.fetchUserInfo(null)
        }

        // A push payload on the starting intent is handled here; intents delivered later to a
        // running instance go through onNewIntent.
        PaxApplication.sApplication.handlePushIntent(this, intent)

        // 图标
        (findViewById(R.id.mLogoIv) as ImageView?)?.setImageResource(if (DeviceUtils.isDarkMode()) R.drawable.logo_dark else R.drawable.logo_light)

        // 标题
        findViewById<LinearLayout?>(R.id.mDiscoverTitleContainer)?.setOnClickListener(ButtonClickListener(BUTTON_CLICK_INDEX_DISCOVER_TITLE, this))
        // 搜索
        findViewById<ImageView?>(R.id.mSearchBtn)?.setOnClickListener(ButtonClickListener(BUTTON_CLICK_INDEX_DISCOVER_SEARCH_BTN, this))
        // 开始创作
        findViewById<ImageButton?>(R.id.mStartWritingBtn)?.setOnClickListener(ButtonClickListener(BUTTON_CLICK_INDEX_DISCOVER_START_WRITING_BTN, this))
        // 消息
        findViewById<ImageView?>(R.id.mNotificationBtn)?.setOnClickListener(ButtonClickListener(BUTTON_CLICK_INDEX_DISCOVER_NOTIFICATION_BTN, this))
        // API 24 and above (SDK_INT > 23) get the v24 exam icon, older systems the other drawable.
        findViewById<ImageView?>(R.id.mExamBtn)?.apply {
            setImageResource(if (Build.VERSION.SDK_INT > 23) {
                R.drawable.ic_item_exam_top_bar_v24
            } else {
                R.drawable.ic_item_exam_top_bar
            })
            setOnClickListener(ButtonClickListener(BUTTON_CLICK_INDEX_DISCOVER_EXAM_BTN, this@DiscoverActivity))
        }

        // 列表控件
        try {
            findViewById<RecyclerView>(R.id.mContentList).apply {
                b(this).apply {
                    a = this@DiscoverActivity.adapter
                    c = true
                    h = 30
                    i = true
                    g = 1200
                    d = 1
                    e = R.layout.discover_skeleton_item
                }.a()
            }
        } catch (throwable: Throwable) {
            CrashReport.postCatchedException(throwable)
            e.a.b(6, null, "DiscoverActivity Skeleton error.")
            BuglyLog.e("applog", "DiscoverActivity Skeleton error.")
        }

        // Fixed size, a vertical LinearLayoutManager and the scroll listener are attached here;
        // the adapter is only set later by showItems.
        findViewById<RecyclerView?>(R.id.mContentList)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DiscoverActivity)
            addOnScrollListener(ScrollListener(this@DiscoverActivity))
        }
        updateListPadding()
        // SwipeRefreshLayout 下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(RefreshListener(this))
        // 侧滑菜单
        slideMenuHelper = SlideMenuHelper(findViewById<DrawerLayout>(R.id.mSlideDrawerLayout), findViewById<LinearLayout>(R.id.mSlideMenuRootView), this).apply {
            setup()
            selectItem("discover")
        }
        findViewById<ImageView?>(R.id.mSlideMenuBtn)?.setOnClickListener(SlideMenuClickListener(this))

        // 新用户问卷
        PrefsHolder.useUserPrefs()
        // Defaults to true, so the survey opens when the flag has never been written. It is set to
        // false right after the survey starts, so it is shown once.
        val firstShowNewUserSurvey = PrefsHolder.sharedPreferences.getBoolean("FIRST_SHOW_NEW_USER_SURVEY", true)
        if (firstShowNewUserSurvey) {
            val intent = Intent(this, NewUserSurveyActivity::class.java)
            // The query string is built as platform, then language zh or en from LanguageUtils,
            // then theme dark or light from the device mode, appended after the survey address.
            intent.putExtra("WEB_VIEW_URL", StringBuilder("https://h5.survey.example/pages/qa/survey/?").append(
                    "platform=android-webview".let { surveyUrl ->
                        surveyUrl + "&language=${if (LanguageUtils.isChinese()) "zh" else "en"}".let { lan ->
                            lan + "&theme=${if (DeviceUtils.isDarkMode()) "dark" else "light"}"
                        }
                    }).toString())
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            PrefsHolder.useUserPrefs()
            SharedPrefsUtils.putPref("FIRST_SHOW_NEW_USER_SURVEY", false)
        }
    }

    /**
     * Tablets only: ScreenUtils.padding is applied on both horizontal sides of the list, with no
     * vertical padding; phones keep the layout's padding.
     */
    fun updateListPadding() {
        if (ScreenUtils.isTablet()) {
            findViewById<RecyclerView?>(R.id.mContentList)?.apply {
                val paddingHorizontal = ScreenUtils.padding
                setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            }
        }
    }

    /**
     * Hot-book preloading runs on GlobalScope with the IO dispatcher, so it is not tied to this
     * activity. Initial content loads in the activity's scope. The spinner is then shown and page
     * pageIndex, zero on first run, is requested; showItems hides the spinner when the response
     * arrives.
     */
    override fun loadData() {
        GlobalScope.launch(Dispatchers.IO) {
            preloadHotBooksTask()
        }
        launch {
            DiscoverContentLoader.loadInitialContent(this@DiscoverActivity)
        }

        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        queryContent()
    }

    /**
     * Starts a refetch of user info but loads both avatars at once from the currently cached user,
     * falling back to the default avatar. It also reports a page exposure, so each onResume counts
     * one.
     */
    fun updateUserAvatars() {
        launch {
            UserSession.fetchUserInfo(null)
        }

        findViewById<ImageView?>(R.id.mHeadIcon)?.apply {
            loadImage(R.drawable.ic_avatar_default, UserSession.currentUser?.figureUrl)
        }
        findViewById<ImageView?>(R.id.mSlideMenuBtn)?.apply {
            loadImage(R.drawable.ic_avatar_default, UserSession.currentUser?.figureUrl)
        }

        reportPageShow()
    }

    override fun onResume() {
        super.onResume()

        updateUserAvatars()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Acts only when the passed pageIndex, which hides the field, is 0. While refreshing, it
     * restarts the list from page zero. Otherwise, if the adapter is loading, it ends that state
     * and fetches the next page; a null adapter returns with no action.
     */
    fun handleLoadMore(pageIndex: Int) {
        if (pageIndex == 0) {
            if (findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing) {
                reloadList()
            } else {
                adapter.let { myAdapter ->
                    myAdapter ?: return
                    if (myAdapter.isLoading) {
                        myAdapter.loadMoreComplete()
                        queryContent()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        slideMenuHelper?.destroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PaxApplication.sApplication.handlePushIntent(this, intent)
    }

    /**
     * An open start-side drawer is closed first; back leaves the activity only when the drawer is
     * already closed.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout?>(R.id.mSlideDrawerLayout)
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A deleted work is not located in the list: the whole list is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun workDeleted(event: WorkDeletedEvent) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Same full rebind as workDeleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun workUpdated(event: WorkUpdatedEvent) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Resets the collect state of the matching feed row. A video doc matches the first row of type
     * 10 whose DiscoverVideoItem id equals its id; a good-reads doc matches the first row of type
     * 11 with a matching DiscoverGoodReadsItem id. collectId becomes 0 and only that row is
     * notified. No match, or a null adapter, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectionDeleted(event: CollectionDeletedEvent) {
        event.paxDoc?.videoMetadata?.let { meta ->
            adapter?.data?.firstOrNull { item ->
                item.itemType == 10 && (item.metadata as? DiscoverVideoItem)?.id == meta.id
            }?.let { item ->
                (item.metadata as? DiscoverVideoItem)?.collectId = 0

                // A null adapter or data list ends the let before any row is notified.
                adapter?.notifyItemChanged(adapter?.data?.indexOf(item) ?: return@let)
            }
        }
        event.paxDoc?.goodReadsMetadata?.let { meta ->
            adapter?.data?.firstOrNull { item ->
                item.itemType == 11 && (item.metadata as? DiscoverGoodReadsItem)?.id == meta.id
            }?.let { item ->
                (item.metadata as? DiscoverGoodReadsItem)?.collectId = 0

                adapter?.notifyItemChanged(adapter?.data?.indexOf(item) ?: return@let)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNewNotification(event: CheckNewNotificationResponse) {
        // Shows the red dot when the response reports a new notification; otherwise it is GONE and
        // frees its space.
        findViewById<ImageView?>(R.id.mNotificationRedDot)?.visibility = if (event.exist) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNeedUpdateUserInfo(event: UserInfoUpdateEvent) {
        findViewById<ImageView?>(R.id.mSlideMenuBtn)?.apply {
            loadImage(R.drawable.ic_avatar_default, UserSession.currentUser?.figureUrl)
        }
    }

    /**
     * Turns one page response into rows. Items whose getItemType() is -1 are dropped, so 20 nodes
     * with 2 such items give 18 rows. The first call creates the adapter with its load-more and
     * click listeners and attaches it; later calls append to its data and rebind everything.
     */
    fun showItems(data: List<DiscoverItem>?) {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
        val finalItems = ArrayList<DiscoverItem>()
        data?.forEach {
            if (it.getItemType() != -1) {
                finalItems.add(it)
            }
        }

        // queryContent has already incremented pageIndex, so 1 here means the first page was just
        // received, including after reloadList.
        if (pageIndex == 1 && sourceType == "default_info_flow") {
            try {
                // The row goes after the first feed item. On an empty page, index 1 is out of
                // range and the throwable is only logged and reported.
                finalItems.add(1, DiscoverItem("my_works", null))
            } catch (throwable: Throwable) {
                e.a.b(6, null, "handleList add placeholder item error.")
                BuglyLog.e("applog", "handleList add placeholder item error.")
                CrashReport.postCatchedException(throwable)
            }
        }

        if (adapter == null) {
            adapter = DiscoverMultipleItemAdapter(finalItems).apply {
                // Reaching the end of the list calls queryContent for the page at the current
                // pageIndex.
                setOnLoadMoreListener({
                    queryContent()
                }, findViewById(R.id.mContentList))
                // Opens the tapped row's metadata in the reader and reports the click, looking the
                // row up in the finalItems list captured when the adapter was created.
                setOnItemClickListener { _, _, position ->
                    ReadHelper.openReadableFile(this@DiscoverActivity, finalItems[position].metadata)
                    reportItemClick(finalItems[position])
                }
            }

            findViewById<RecyclerView>(R.id.mContentList).adapter = adapter
        } else {
            adapter.let {
                it?.data?.addAll(finalItems)
                it?.notifyDataSetChanged()
            }
        }

        // Every response ends the load-more state. An empty page also marks loading as ended; a
        // null page does not.
        adapter?.loadMoreComplete()
        if (data?.isEmpty() == true) {
            adapter?.loadMoreEnd(true)
        }

    }

    /**
     * 请求内容
     */
    fun queryContent() {
        // Requests 20 items for page pageIndex. The callback casts the response to
        // DiscoverInformationFlowResponse, increments pageIndex and passes its nodes, possibly
        // null, to showItems.
        launch {
            ServiceController.fetchDiscoverItems(pageIndex, 20) {
                it as DiscoverInformationFlowResponse
                pageIndex++
                val itemList: List<DiscoverItem>? = it.nodes
                showItems(itemList)
            }
        }
    }

    /**
     * 重载入口
     */
    fun reloadList() {
        // The spinner is turned on, the cursor reset and the rows cleared before the request, so
        // the next showItems sees pageIndex 1 and rebuilds the first page with its my_works row.
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        pageIndex = 0
        adapter?.apply {
            data.clear()
            setNewData(data)
            notifyDataSetChanged()
        }
        queryContent()
    }

    /**
     * 上报页面曝光埋点
     */
    private fun reportPageShow() {
        AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_ACTIVITY_EXPOSE, null, true)
    }

    /**
     * 上报推荐项点击埋点
     */
    fun reportItemClick(data: DiscoverItem) {
        // Sends the item type, metadata id and title as strings; a null metadata turns both id and
        // title into the text "null".
        AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_INFO_FLOW_ITEM_CLICK, listOf(data.type, data.metadata?.id().toString(), data.metadata?.title().toString()))
    }

    /**
     * Runs the top-bar action chosen by the index given at construction. The title tap only
     * scrolls the list to the top; every other action opens a screen and reports its own analytics
     * event.
     */
    private class ButtonClickListener(private val index: Int, private val activity: DiscoverActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                BUTTON_CLICK_INDEX_DISCOVER_TITLE -> {
                    activity.findViewById<RecyclerView>(R.id.mContentList).scrollToPosition(0)
                }
                BUTTON_CLICK_INDEX_DISCOVER_SEARCH_BTN -> {
                    activity.startActivity(Intent(activity, DiscoverSearchActivity::class.java))

                    AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_SEARCH_BUTTON_CLICK)
                }
                BUTTON_CLICK_INDEX_DISCOVER_EXAM_BTN -> {
                    // The examination screen is started by its class name string, so this file
                    // holds no compile-time reference to that class.
                    activity.startActivity(Intent().setClassName(activity, "com.mobile.shannon.pax.examination.ExaminationEntryActivity"))

                    AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_EXAM_ENTRY_BUTTON_CLICK)
                }
                BUTTON_CLICK_INDEX_DISCOVER_START_WRITING_BTN -> {
                    ReadMarkNavigator.startWritingPage(activity, null)

                    AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_START_WRITING_BUTTON_CLICK)
                }
                BUTTON_CLICK_INDEX_DISCOVER_NOTIFICATION_BTN -> {
                    activity.startActivity(Intent(activity, NotificationActivity::class.java))

                    AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_NOTIFICATION_BUTTON_CLICK)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Shared no-op listener, set on the logo on large screens only.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            /*do nothing*/
        }

    }

    /**
     * Index values passed to ButtonClickListener; each one selects one branch of its when.
     */
    companion object {
        private const val BUTTON_CLICK_INDEX_DISCOVER_TITLE = 1
        private const val BUTTON_CLICK_INDEX_DISCOVER_SEARCH_BTN = 2
        private const val BUTTON_CLICK_INDEX_DISCOVER_START_WRITING_BTN = 3
        private const val BUTTON_CLICK_INDEX_DISCOVER_NOTIFICATION_BTN = 4
        private const val BUTTON_CLICK_INDEX_DISCOVER_EXAM_BTN = 0
    }

}
