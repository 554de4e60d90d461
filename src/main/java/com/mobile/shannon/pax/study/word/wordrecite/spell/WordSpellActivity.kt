package com.mobile.shannon.pax.study.word.wordrecite.spell

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.databinding.ActivityWordSpellBinding
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordStudySummary
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * Reciting by spelling: a page a word (its translation and speaker; WordSpellPagerAdapter), the
 * user types the word and checks it, the summary last. The words come from the intent ("words"),
 * as the review-mode chooser starts it; each page reached records its word as studied.
 */
class WordSpellActivity : WordReciteBaseActivity() {
    override val modeName: String = "word_spell"

    val binding: ActivityWordSpellBinding by lazy { ActivityWordSpellBinding.inflate(layoutInflater) }

    var adapter: WordSpellPagerAdapter? = null

    override val pager: ViewPager2 get() = binding.viewPager

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        super.initView()
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The summary page is past the words and records none.
                recordAndSave(adapter?.data?.getOrNull(position)?.studyWord())
            }
        })
    }

    /** Looks the words up at once (dict/vocsInfo/v2) and makes a page of each found, the summary last. */
    override fun loadData() {
        DialogHelper.showLoading(this)
        launch {
            try {
                val result = WordRepository.queryWords(words)
                if (result !is SuccessResult) return@launch
                val pages = words.mapNotNullTo(ArrayList<WordStudy>()) { word -> result.data.find { it.word == word } }
                if (pages.isNotEmpty()) pages.add(WordStudySummary())
                adapter = WordSpellPagerAdapter(this@WordSpellActivity, pages)
                binding.viewPager.adapter = adapter
            } finally {
                DialogHelper.dismissLoading()
            }
        }
    }

    /** Goes to the last page, the summary (moved here from BookReadLambda's branch 25). */
    override fun reloadWords() {
        val pages = adapter?.data ?: return
        binding.viewPager.setCurrentItem(pages.size - 1, false)
    }
}
