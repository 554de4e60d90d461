package com.mobile.shannon.pax.read.briefread

import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityBriefReadFlowBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The brief reading flow: items of one type (discover/mobile_stream) on vertical pages, opened at
 * one item (brief.BriefReadLauncher sets the extras). Reaching the last page loads the next page of
 * the flow until one comes back empty.
 */
class BriefReadFlowActivity : PaxBaseActivity() {
    val bookId = lazy { intent.getStringExtra("bookId") }
    val fileType = lazy { intent.getStringExtra("fileType") }
    val title = lazy { intent.getStringExtra("title") }
    val author = lazy { intent.getStringExtra("author") }
    /** The card colour the first page has. */
    val initialPage = lazy { intent.getIntExtra("initialPage", 0) }
    /** A flow opened with isInfinite (no launch sets it) stops loading at the first failed page. */
    val isInfinite by lazy { intent.getBooleanExtra("isInfinite", false) }
    /** Set false when no more pages are to be loaded. */
    val shouldLoadMore = MutableLiveData(true)
    /** The page of the flow loaded last. */
    var pageIndex = 0
    private var loadJob: Job? = null
    /** The page shown. */
    var curPosition = 0
    var pagerAdapter: BriefFlowPagerAdapter? = null
    lateinit var refreshLayout: SmartRefreshLayout
    private val mBinding by lazy { ActivityBriefReadFlowBinding.inflate(layoutInflater) }

    fun binding() = mBinding

    /** As aigc/CaseDispatcher's case 26 reads them: the flow's type, the pages' extra height, the page count it keeps. */
    val briefTypeLazy get() = fileType
    val extraHeightLazy = lazy { 0 }
    var page = 0

    fun getBinding() = mBinding

    override fun getViewBinding(): ViewBinding = mBinding

    override fun initView() {
        refreshLayout = mBinding.mRefreshLayout
        mBinding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                curPosition = position
                if (position == pagerAdapter!!.itemCount - 1 && shouldLoadMore.value!! && loadJob?.isActive != true) {
                    pageIndex++
                    loadJob = launch { BriefFlowLoadCoroutine(this@BriefReadFlowActivity)() }
                }
            }
        })
        launch { BriefFlowFetchCoroutine(this@BriefReadFlowActivity)() }
        loadJob = launch { BriefFlowLoadCoroutine(this@BriefReadFlowActivity)() }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
        shouldLoadMore.observe(this) { refreshLayout.setEnableLoadMore(it) }
    }
}
