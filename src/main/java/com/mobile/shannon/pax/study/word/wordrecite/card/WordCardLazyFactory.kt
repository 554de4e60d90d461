/*
 * Produces one of several activity-bound objects chosen by methodCode. Code 0 inflates a new
 * ActivityWordCardBinding, 1 returns the card pager, 2 builds a page-change callback, and any
 * other code jumps the pager to item 0 without animation and returns Unit.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.databinding.ActivityWordCardBinding
import kotlinx.coroutines.launch

class WordCardLazyFactory(private val activity: WordCardActivity, private val methodCode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (methodCode) {
            0 -> ActivityWordCardBinding.inflate(activity.layoutInflater)
            1 -> activity.binding.mWordCardViewPager
            2 -> object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Each page selection starts playAudio in the activity's scope.
                    activity.launch { activity.playAudio(position) }
                }
            }
            else -> {
                activity.binding.mWordCardViewPager.setCurrentItem(0, false)
                Unit
            }
        }
    }
}
