package com.mobile.shannon.pax.discover

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.discover.qa.DiscoverQAFragment
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.discover.thought.DiscoverThoughtFragment
import com.mobile.shannon.pax.discover.transcript.TranscriptsActivity
import com.mobile.shannon.pax.entity.discover.Banner
import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.web.PaxBizWebViewActivity
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import slidingpane.SlidingPaneState

/**
 * Tab 0 of the main screen: Discover. A search entry (its hint the server's first recommended
 * search), the server's banners, the function entries, and a pager with one feed page per
 * discover tag (DiscoverTagController's order), titled in a tab row.
 */
class DiscoverMainFragment : PaxBaseFragment() {

    /** State of the page's collapsing header (the app bar above the tabs); the main screen shows the collapsed tab icon for COLLAPSED. */
    var slidingPaneState = SlidingPaneState.IDLE

    /** The server's recommended searches, handed to the search screen. */
    val recommendList = ArrayList<String>()

    /** One feed page per tag, in the tag order. */
    val subFragments = ArrayList<DiscoverSubFragment>()
    val fragments: List<Fragment> get() = subFragments

    /** Function entries: key (what camera2/interop/e's case 11 dispatches on) and title. */
    private val functionEntries by lazy {
        listOf(
            "book" to getString(R.string.discover_entry_book), "book_listening" to getString(R.string.discover_entry_book_listening),
            "transcript" to getString(R.string.discover_entry_transcript)
        )
    }

    override fun getLayoutId() = R.layout.fragment_discover_main

    override fun initData() {
        launch {
            ServiceController.fetchInfo { recommendList.addAll(it as List<String>); updateSearchHint() }
        }
        launch {
            ServiceController.sendRequest(null) { showBanners(it as DiscoverBannerResponse) }
        }
    }

    override fun initView() {
        val root = requireView()
        root.findViewById<View>(R.id.mSearchLayout).setOnClickListener {
            startActivity(Intent(activity, DiscoverSearchActivity::class.java).apply {
                // The extra is added only when the list is non-empty, so the search screen
                // gets no extra at all rather than an empty list.
                if (recommendList.isNotEmpty()) putStringArrayListExtra("recommend_list", recommendList)
            })
        }
        updateSearchHint()
        root.findViewById<RecyclerView>(R.id.mFunctionList).apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_discover_function_entry, functionEntries) {
                override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
                    helper.getView<TextView>(R.id.mTitleTv).text = item.second
                }
            }.apply { setOnItemClickListener { _, _, position -> openFunctionEntry(functionEntries[position].first) } }
        }
        root.findViewById<AppBarLayout>(R.id.mAppBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            slidingPaneState = when {
                offset == 0 -> SlidingPaneState.EXPANDED
                -offset >= appBar.totalScrollRange -> SlidingPaneState.COLLAPSED
                else -> SlidingPaneState.IDLE
            }
        })
        setupTabs(root)
    }

    private fun updateSearchHint() {
        view?.findViewById<TextView>(R.id.mSearchTv)?.hint = recommendList.firstOrNull() ?: getString(R.string.big_search_tint)
    }

    /** The entries whose screens are in the build (camera2/interop/e's case 11). */
    private fun openFunctionEntry(entryKey: String) {
        when (entryKey) {
            "book_listening" -> startActivity(Intent(requireActivity(), BooksActivity::class.java).putExtra("book_type", "audio_book"))
            "book" -> startActivity(Intent(requireActivity(), BooksActivity::class.java))
            "transcript" -> startActivity(Intent(requireActivity(), TranscriptsActivity::class.java))
        }
    }

    private fun showBanners(response: DiscoverBannerResponse) {
        PaxPrefs.setBannerVersion(response.version)
        val list = response.banners.orEmpty()
        val bannerList = view?.findViewById<RecyclerView>(R.id.mBannerList) ?: return
        bannerList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        bannerList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        bannerList.adapter = object : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_discover_banner, list) {
            override fun convert(helper: BaseViewHolder, item: Banner) {
                helper.getView<TextView>(R.id.mTitleTv).text = item.title
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val banner = list[position]
                if (!banner.jumpUrl.isNullOrBlank()) {
                    PaxBizWebViewActivity.open(requireActivity(), banner.jumpUrl, banner.title)
                } else {
                    ReadHelper.openReadableFile(requireActivity(), banner.readContent?.metadata)
                }
            }
        }
    }

    /**
     * The page of a tag: the Q&A tag's is the questions list, the thoughts tag's the featured
     * thoughts, any other a feed of its items.
     */
    private fun subFragmentOf(tag: String): DiscoverSubFragment = when (tag) {
        "问答" -> DiscoverQAFragment().apply { tagName = tag }
        "想法" -> DiscoverThoughtFragment()
        else -> DiscoverMultiTypeFragment.newInstance(tag)
    }

    private fun setupTabs(root: View) {
        val tags = DiscoverTagController.getTagList()
        subFragments.clear()
        tags.forEachIndexed { index, tag ->
            subFragments.add(subFragmentOf(tag).also { it.index = index })
        }
        val viewPager = root.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = PaxFragmentAdapter(childFragmentManager, ArrayList<Fragment>(subFragments))
        val magicIndicator = root.findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = DiscoverTabTitleAdapter(tags, 17f) { index ->
                // Tapping the tab that is already selected refreshes that page instead of
                // selecting it again.
                if (viewPager.currentItem == index) subFragments[index].refresh() else viewPager.currentItem = index
            }
        }
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }
}
