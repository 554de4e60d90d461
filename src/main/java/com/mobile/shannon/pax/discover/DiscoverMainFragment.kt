package com.mobile.shannon.pax.discover

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.common.framework.ui.widget.SpacingItemDecoration
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.study.writingpolish.WritingPolishActivity
import com.mobile.shannon.pax.databinding.FragmentDiscoverMainBinding
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.discover.qa.DiscoverQAFragment
import com.mobile.shannon.pax.discover.thought.DiscoverThoughtFragment
import com.mobile.shannon.pax.discover.transcript.TranscriptsActivity
import com.mobile.shannon.pax.entity.event.CloseHeadNotificationEvent
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse
import androidx.fragment.app.FragmentPagerAdapter
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import slidingpane.SlidingPaneState

/**
 * Tab 0 of the main screen: Discover. A search entry (its hint the server's first recommended
 * search), the words left for AI writing, the server's banners, the function entries, the recently
 * opened items, and a pager with one feed page per discover tag (DiscoverTagController's order,
 * which the tag sort sheet changes), titled in a tab row. The first commit's loaders fill it through
 * DiscoverMainUpdateCallback; its buttons are DiscoverMainClickListener's. The server's head notice
 * shows above the search (HeadNotificationShowSuspend).
 */
class DiscoverMainFragment : PaxBaseFragment(), DiscoverFragmentDelegate {

    override var headNotificationResponse: HeadNotificationResponse? = null
    override var headView: View? = null

    /** State of the page's collapsing header (the app bar above the tabs); the main screen shows the collapsed tab icon for COLLAPSED. */
    var slidingPaneState = SlidingPaneState.IDLE

    /** The server's recommended searches, handed to the search screen. */
    val recommendList = ArrayList<String>()

    /** One feed page per tag, in the tag order. */
    val subFragments = ArrayList<DiscoverSubFragment>()
    val fragments: List<Fragment> get() = subFragments
    var adapter: PagesAdapter? = null

    val binding by lazy { FragmentDiscoverMainBinding.bind(requireView()) }

    /** The spacing of the recently opened cards. */
    val spaceItemDecoration = SpacingItemDecoration(8)

    /** Function entries: key (what camera2/interop/e's case 11 dispatches on) and title. */
    private val functionEntries by lazy {
        listOf(
            "book" to getString(R.string.discover_entry_book), "book_listening" to getString(R.string.discover_entry_book_listening),
            "transcript" to getString(R.string.discover_entry_transcript), "writing_polish" to getString(R.string.writing_polish_title)
        )
    }

    override fun getLayoutId() = R.layout.fragment_discover_main

    override fun initData() {
        launch {
            loadDefaultItems(this@DiscoverMainFragment)
            updateSearchHint()
        }
        launch { DiscoverTopicLoadSuspend(this@DiscoverMainFragment)() }
        launch { DiscoverFeedLoadSuspend(this@DiscoverMainFragment)() }
        launch { DiscoverRankLoadSuspend(this@DiscoverMainFragment)() }
        launch { HeadNotificationShowSuspend(this@DiscoverMainFragment, requireContext(), view?.findViewById(R.id.mHeadNotificationStub))() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseHeadNotification(event: CloseHeadNotificationEvent) = onReceiveCloseHeadNotificationEvent(event)

    override fun initView() {
        binding.mSearchLayout.setOnClickListener(DiscoverMainClickListener(this, 1))
        binding.mAigcTemplateBtn.setOnClickListener(DiscoverMainClickListener(this, 0))
        binding.mTagSortBtn.setOnClickListener(DiscoverMainClickListener(this, 2))
        binding.mStartWritingBtn.setOnClickListener(DiscoverMainClickListener(this, 3))
        binding.mAigcVipBtn.setOnClickListener(DiscoverMainClickListener(this, 4))
        binding.wordCountTv.setOnClickListener(DiscoverMainClickListener(this, 5))
        binding.mInviteBtn.setOnClickListener(DiscoverMainClickListener(this, 6))
        updateSearchHint()
        binding.mFunctionList.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_discover_function_entry, functionEntries) {
                override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
                    helper.getView<TextView>(R.id.mTitleTv).text = item.second
                }
            }.apply { setOnItemClickListener { _, _, position -> openFunctionEntry(functionEntries[position].first) } }
        }
        binding.mAppBarLayout.addOnOffsetChangedListener(DiscoverStateListener(this, 0))
        setupTabs()
    }

    private fun updateSearchHint() {
        view?.findViewById<TextView>(R.id.mSearchTv)?.hint = recommendList.firstOrNull() ?: (DiscoverTabSortAction(this, 0)() as List<*>).first() as String
    }

    /** What the buttons of DiscoverMainClickListener's other types do: the page shown loads again. */
    fun onActionClick() {
        subFragments.getOrNull(binding.viewPager.currentItem)?.refresh()
    }

    /** The entries whose screens are in the build (camera2/interop/e's case 11). */
    private fun openFunctionEntry(entryKey: String) {
        when (entryKey) {
            "book_listening" -> startActivity(Intent(requireActivity(), BooksActivity::class.java).putExtra("book_type", "audio_book"))
            "book" -> startActivity(Intent(requireActivity(), BooksActivity::class.java))
            "transcript" -> startActivity(Intent(requireActivity(), TranscriptsActivity::class.java))
            "writing_polish" -> startActivity(Intent(requireActivity(), WritingPolishActivity::class.java))
        }
    }

    /**
     * The page of a tag: the Q&A tag's is the questions list, the thoughts tag's the featured
     * thoughts, any other a feed of its items.
     */
    private fun subFragmentOf(tag: String): DiscoverSubFragment = when (tag) {
        "问答" -> DiscoverQAFragment().apply { tagName = tag }
        "想法" -> DiscoverThoughtFragment().apply { tagName = tag }
        else -> DiscoverMultiTypeFragment.newInstance(tag)
    }

    private fun setupTabs() {
        val tags = DiscoverTagController.getTagList()
        subFragments.clear()
        tags.forEachIndexed { index, tag ->
            subFragments.add(subFragmentOf(tag).also { it.index = index })
        }
        adapter = PagesAdapter()
        binding.viewPager.adapter = adapter
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = DiscoverTabAdapter(0, this@DiscoverMainFragment)
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /** The pages in the tag order: after a tag sort (DiscoverTabSortAction) each page is placed again where its tag now stands. */
    inner class PagesAdapter : FragmentPagerAdapter(childFragmentManager) {
        override fun getCount() = subFragments.size

        override fun getItem(position: Int): Fragment = subFragments[position]

        override fun getItemId(position: Int) = System.identityHashCode(subFragments[position]).toLong()

        override fun getItemPosition(item: Any) = POSITION_NONE
    }
}
