package com.mobile.shannon.pax.study.word.wordrecite.examplesentence

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.pitaya.appdomestic.ReadResponseHandler
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityWordExampleSentenceBinding
import com.mobile.shannon.pax.entity.exam.GetExampleSentencesRequest
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * Reciting by example sentence (the chooser's "句中译词"): a page a question
 * (dict/vocab_learning_by_example_sentence: each word's sentence with the word left out; the user
 * types the word), the summary last; the bar counts the questions answered. Each page reached
 * records its word as studied.
 */
class WordExampleSentenceActivity : WordReciteBaseActivity() {
    override val modeName: String = "word_example_sentence"

    val binding: ActivityWordExampleSentenceBinding by lazy { ActivityWordExampleSentenceBinding.inflate(layoutInflater) }

    var adapter: WordExampleSentencePagerAdapter? = null

    override val pager: ViewPager2 get() = binding.viewPager

    /** The binding and the pager as read/comment/ResultCallback's case 16 names them. */
    val contentBinding get() = binding

    val viewPager: ViewPager2? get() = pager

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        super.initView()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                recordAndSave(adapter?.data?.getOrNull(position)?.studyWord())
            }
        })
    }

    /** The questions of the words, handed to ResultCallback's case 16 (pages, bar, saved progress). */
    override fun loadData() {
        DialogHelper.showLoading(this)
        launch {
            try {
                val result = StudyDataRepository.handleApiCall(true) { StudyDataRepository.dataStore.fetchExampleSentences(GetExampleSentencesRequest(words)) }
                if (result !is SuccessResult) return@launch
                ResultCallback(16, this@WordExampleSentenceActivity).invoke(result.data)
                // The reset (ReadResponseHandler's case 12): answers cleared, back to the first page, the bar at 0.
                adapter?.callback = { ReadResponseHandler(adapter?.data, adapter, this@WordExampleSentenceActivity, 12).invoke() }
            } finally {
                DialogHelper.dismissLoading()
            }
        }
    }

    /** The bar: the questions answered right. */
    override fun refreshProgress() {
        binding.progressBar.progress = adapter?.data?.count { (it as? com.mobile.shannon.pax.entity.study.SentenceQuestion)?.myAnswer != null } ?: 0
    }

    override fun reloadWords() {
        val pages = adapter?.data ?: return
        binding.viewPager.setCurrentItem(pages.size - 1, false)
    }
}
