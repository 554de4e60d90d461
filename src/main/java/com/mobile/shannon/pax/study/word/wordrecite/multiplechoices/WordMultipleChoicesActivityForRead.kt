/*
 * Runs the multiple-choice recite screen for words met while reading, with the same pager flow as
 * the other multiple-choice screens. Its start position comes from the launching intent. onResume
 * stamps a start time, and onPause reports the time since then as study time under the tag
 * word_multiple_choices. It also exposes its pager adapter as questionAdapter. It offers a lazily
 * built list of WordWithSentenceInfo for the words, each with a null sentence.
 */
package com.mobile.shannon.pax.study.word.wordrecite.multiplechoices

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.studyDurationEvent
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityWordMultipleChoicesBinding
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordWithSentenceInfo
import com.mobile.shannon.pax.entity.dictionary.WordStudySummary
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class WordMultipleChoicesActivityForRead : WordReciteBaseActivity(){
    override val modeName: String = "word_multiple_choices_with_origin_sentence"
    /**
     * Set in each onResume and stays 0 until the first resume.
     */
    private var startTimeMillis: Long = 0L

    private var pagerAdapter: WordMultipleChoicesPagerAdapter? = null
    override val pageTitle: String = "阅读学词_选择题背词页"

    /**
     * Reads viewBinding, declared below; this works because both are lazy and resolve only on
     * first use.
     */
    private val viewPager by lazy { viewBinding.mPager }
    private val viewBinding by lazy { ActivityWordMultipleChoicesBinding.inflate(layoutInflater) }
    private val pageChangeCallback by lazy { PageChangeCallback(this) }

    override fun onPause() {
        super.onPause()
        // report the time spent on this page; failures are ignored
        val diff = (System.currentTimeMillis() - startTimeMillis)
        // Example: resumed at 1,000,000 ms and paused at 1,030,000 ms gives a diff of 30,000. It
        // is sent under word_multiple_choices, not under modeName.
        if (diff > 0L && "word_multiple_choices".isNotBlank()) {
            try {
                // Runs in GlobalScope, so the report is not cancelled when this activity goes
                // away.
                GlobalScope.launch { studyDurationEvent(diff, "word_multiple_choices") }
            } catch (e: Throwable) {
            }
        }
    }

    override fun onResume() {
        super.onResume()

        startTimeMillis = System.currentTimeMillis()
    }

    override val pager: ViewPager2 get() = viewPager

    /** The binding, as PaxActionLambda names it. */
    fun binding() = viewBinding

    /** The binding, the pages' adapter and the words with the sentences they were met in, as read/comment/ResultCallback's case 19 names them (the starter gives the words alone). */
    val contentBinding get() = viewBinding

    /**
     * Reads and writes the private pagerAdapter, so a value set here is the one reloadWords and
     * the page callback use.
     */
    var questionAdapter: WordMultipleChoicesPagerAdapter?
        get() = pagerAdapter
        set(value) { pagerAdapter = value }

    /**
     * A Lazy object, not a delegate, so callers read .value. It is built from words on the first
     * read and does not follow later changes to words.
     */
    val wordInfos = lazy { words.map { WordWithSentenceInfo(it, null) } }

    override fun getViewBinding(): ViewBinding = viewBinding

    override fun reloadWords() {
        val pagerAdapter = pagerAdapter ?: return

        // item type 1 marks the summary page
        val hasNoMore = pagerAdapter.data.none { (it as WordStudy).itemType == 1 }
        if (hasNoMore) {
            pagerAdapter.addData(WordStudySummary())
        }
        // One past the last index; ViewPager2 clamps it, so the pager shows the last page, the
        // summary.
        viewBinding.mPager.setCurrentItem(pagerAdapter.data.size, false)
    }

    override fun loadData() {
        DialogHelper.showLoading(this)
        launch {
            // Failures are printed only, leaving any earlier adapter on the pager, and finally
            // closes the loading dialog either way.
            try {
                loadAllWords()
                refreshAllWordProgress()
                updateWordsCompletionStatus()

                // A separate mutable list, so addData on the adapter leaves wordDetails unchanged.
                val newData = wordDetails.map {
                    it
                }.toMutableList()

                pagerAdapter = WordMultipleChoicesPagerAdapter(this@WordMultipleChoicesActivityForRead, newData)
                viewPager.adapter = pagerAdapter
                viewPager.setCurrentItem(currentRecitePos, false)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                DialogHelper.dismissLoading()
            }
        }
    }

    /**
     * Reloads every page on a UserInfoUpdateEvent while this activity is registered with EventBus.
     */
    @Subscribe
    fun onChangeAccount(event: UserInfoUpdateEvent) {
        loadData()
    }

    override fun initView() {
        super.initView()
        // Defaults to 0 when the intent has no such extra; loadData opens the pager at
        // currentRecitePos.
        currentRecitePos = intent.getIntExtra("current_recite_pos", 0)
        viewBinding.mPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewBinding.mPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private class PageChangeCallback(
        private val activity: WordMultipleChoicesActivityForRead
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            val word = try {
                // Positions beyond words, such as the summary page, give null instead of throwing.
                activity.words[position]
            } catch (e: Throwable) {
                null
            }
            activity.recordAndSave(word)

            // Checks only the third page (position 2) for non-VIP users, and skips the dialog when
            // that page is the summary.
            if (!UserSession.isVip && position == 2) {
                val type = activity.pagerAdapter?.data?.get(position)?.studyType()
                if (type != "WORD_RECITE_SUMMARY_PAGE") {
                    DialogHelper.showMembershipUpgradeDialog(activity, activity.getString(R.string.function_non_vip_hint), source = "英语背词")
                }
            }
        }
    }

}
