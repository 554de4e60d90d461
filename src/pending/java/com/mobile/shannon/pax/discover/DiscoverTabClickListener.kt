package com.mobile.shannon.pax.discover

import android.view.View
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.qa.MyQAActivity
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.read.bookread.BookReadLambda
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import com.mobile.shannon.pax.study.word.wordbook.WordListAdapter
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListAdapter
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderActivity
import com.mobile.shannon.pax.user.userpage.FansAndSubscribesActivity
import com.mobile.shannon.pax.user.userpage.UserActivity
import extensions.setGoneIf
import extensions.setVisibleIf
import prefs.PrefsStore

/**
 * type picks the host that target is cast to, and a mismatched target throws ClassCastException.
 * (Type 4, the word book tabs, is WordListActivity.selectTab.) Type 5 switch their own page views instead of a ViewPager. Any type above 7 falls to
 * UserActivity.
 */
class DiscoverTabClickListener(val target: Any, val index: Int, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragments = (target as DiscoverMainFragment).fragments
                // Tapping the tab that is already selected refreshes that page instead of
                // selecting it again.
                if (target.binding!!.viewPager.currentItem == index) {
                    // Every entry of fragments reachable by index must be a DiscoverSubFragment or
                    // the cast throws.
                    val fragment = fragments[index] as DiscoverSubFragment
                    fragment.refresh()
                } else {
                    target.binding!!.viewPager.currentItem = index
                }
            }
            1 -> {
                (target as MyQAActivity).binding.viewPager.currentItem = index
            }
            2 -> {
                (target as DiscoverSearchActivity).binding.viewPager.currentItem = index
            }
            5 -> {
                val activity = target as WordGroupListActivity
                activity.pageRecyclers.forEach { it.setGoneIf(true) }
                activity.tabIndex = index
                activity.refreshTabs()
                // index must be a valid position in pageRecyclers.
                activity.pageRecyclers[activity.tabIndex].also { pageRecycler ->
                    if (pageRecycler.adapter == null) {
                        // 0 lists all words, 1 the groups, 2 words to review, 3 mastered words;
                        // any other index gets no adapter.
                        val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = when (index) {
                            0 -> WordListAdapter(activity.wordList).also { adapter ->
                                adapter.filter = "all"
                                activity.setupEmptyView(adapter)
                                activity.mainAdapter = adapter
                            }
                            // The wordBookType and highlightColor set here are always overwritten
                            // below. selectedPosition keeps -1 when spanCount is negative.
                            1 -> WordGroupListAdapter(R.layout.item_word_sub_table, activity.splitIntoPages()).also { adapter ->
                                adapter.wordBookType = -1
                                adapter.selectedPosition = -1
                                adapter.highlightColor = "#eb3471".toColorInt()

                                activity.groupAdapter = adapter
                                activity.wordList
                                adapter.wordBookType = activity.groupId

                                // Falls back to the fixed colour when wordListInfo is null.
                                val highlightColor = activity.wordListInfo?.domainColor ?: "#eb4b80".toColorInt()
                                adapter.highlightColor = highlightColor
                                if (activity.spanCount >= 0) {
                                    adapter.selectedPosition = activity.spanCount
                                }

                                val longClickAction = BookReadLambda(21, activity, adapter)
                                adapter.setOnItemClickListener(MultiCallbackListener(6, activity))
                                adapter.setOnItemLongClickListener(MultiCallbackListener(7, longClickAction))

                                activity.groupAdapter = adapter
                            }

                            2 -> WordListAdapter(activity.reviewWords).also { adapter ->
                                adapter.filter = "to_be_reviewed"
                                activity.setupEmptyView(adapter)
                                activity.reviewAdapter = adapter
                            }

                            3 -> WordListAdapter(activity.masteredWords).also { adapter ->
                                adapter.filter = "mastered"
                                activity.setupEmptyView(adapter)
                                activity.masteredAdapter = adapter
                            }

                            else -> null
                        }

                        // With no adapter the recycler stays empty, and the next visit tries to
                        // build one again.
                        if (adapter != null) pageRecycler.adapter = adapter
                    }
                    // Shown even when no adapter could be built.
                    pageRecycler.setVisibleIf(true)
                }
            }
            6 -> {
                (target as MyPitayaServiceOrderActivity).binding.viewPager.currentItem = index
            }
            7 -> {
                (target as FansAndSubscribesActivity).binding.viewPager.currentItem = index
            }
            else -> {
                (target as UserActivity).binding.viewPager.currentItem = index
            }
        }
    }

}
