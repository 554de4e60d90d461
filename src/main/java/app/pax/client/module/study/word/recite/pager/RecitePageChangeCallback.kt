package app.pax.client.module.study.word.recite.pager

import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.study.word.wordrecite.recite.WordRecitePagerAdapter
import com.mobile.shannon.pax.study.word.wordrecite.recite.WordReciteActivity
import kotlinx.coroutines.launch

/**
 * The recite pager's page turns: the word of the page reached is recorded as studied
 * (dict/vocab/sync) and pronounced as its page binds again; the closing page records none.
 */
class RecitePageChangeCallback(private val activity: WordReciteActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val adapter = activity.findViewById<ViewPager2>(R.id.mReciteViewPager).adapter as? WordRecitePagerAdapter ?: return
        val page = adapter.data.getOrNull(position) ?: return
        if (page.pageType != 0) return
        activity.launch { WordRepository.syncWordsRecord(page.word) }
        adapter.currentPlayingPosition = position
        adapter.notifyItemChanged(position)
    }
}
