package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.R
import kotlin.math.absoluteValue

/**
 * Type 0 returns a one-item list holding the search hint. Every other type reorders the pages and
 * returns Unit.
 */
class DiscoverTabSortAction(val fragment: DiscoverMainFragment, val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            ArrayList<String>().apply { add(fragment.getString(R.string.big_search_tint)) }
        }
        else -> {
            fragment.binding.magicIndicator.navigator?.notifyDataSetChanged()

            val subFragments = fragment.subFragments
            // Puts each page into the slot of its tag by swapping. With tags [B, A, C] and pages
            // [A, B, C], slot 0 holds A, B is found at 1, and the swap gives [B, A, C]. Every tag
            // must have a page, otherwise indexOfFirst returns -1.
            DiscoverTagController.getTagList().forEachIndexed { index, tagName ->
                subFragments[index].let { subfragment ->
                    if (subfragment.tagName != tagName) {
                        val targetFragmentIndex = subFragments.indexOfFirst { it.tagName == tagName }
                        subfragment.index = targetFragmentIndex
                        subFragments[targetFragmentIndex].index = index
                        subFragments[index] = subFragments[targetFragmentIndex].also { subFragments[targetFragmentIndex] = subFragments[index] }
                        fragment.adapter?.notifyDataSetChanged()
                    }
                }
            }
            // Goes back to the first page and loads it once, only if its index magnitude is below
            // 5.
            fragment.binding.viewPager.currentItem = 0
            subFragments[0].let { discoverFragment ->
                if (discoverFragment.index.absoluteValue < 5
                    && !discoverFragment.isLoaded
                ) {
                    discoverFragment.loadData()
                    discoverFragment.isLoaded = true
                }
            }
            Unit
        }
    }
}
