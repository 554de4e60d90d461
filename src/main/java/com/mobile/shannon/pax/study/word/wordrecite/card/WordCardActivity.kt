package com.mobile.shannon.pax.study.word.wordrecite.card

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.databinding.ActivityWordCardBinding
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import kotlinx.coroutines.launch

/**
 * Reciting by word cards: one card a word (its phonetic, translations, mastered and remove buttons;
 * WordCardPagerAdapter), the summary last. The words come from the intent ("words"), as the
 * review-mode chooser starts it; each card reached plays its word and records it as studied.
 */
class WordCardActivity : WordReciteBaseActivity() {
    override val modeName: String = "word_card"

    val binding: ActivityWordCardBinding by lazy { WordCardLazyFactory(this, 0)() as ActivityWordCardBinding }
    private val viewPager by lazy { WordCardLazyFactory(this, 1)() as ViewPager2 }
    private val pageChangeCallback by lazy { WordCardLazyFactory(this, 2)() as ViewPager2.OnPageChangeCallback }

    var mAdapter: WordCardPagerAdapter? = null

    override val pager: ViewPager2 get() = viewPager

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        super.initView()
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The summary card is past the words and records none.
                recordAndSave(mAdapter?.data?.getOrNull(position)?.studyWord())
            }
        })
    }

    override fun loadData() {
        launch { loadWordCards() }
    }

    override fun reloadWords() {
        launch { loadWordCards() }
    }
}
