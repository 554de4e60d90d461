/*
 * Runs the multiple-choice word recite screen as a horizontal ViewPager2 of word pages. loadData
 * fetches the words through the base activity, wraps them in a new WordMultipleChoicesPagerAdapter
 * and opens the pager at currentRecitePos. An account change event runs it again. reloadWords adds
 * one summary page at the end if none exists and jumps to it. Each page selection records the word
 * at that position, and for non-VIP users the third page shows the upgrade dialog unless it is the
 * summary.
 */
package com.mobile.shannon.pax.study.word.wordrecite.multiplechoices

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityWordMultipleChoicesBinding
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordStudySummary
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class WordMultipleChoicesActivity : WordReciteBaseActivity() {
    override val modeName: String = "word_multiple_choices"

    /**
     * Null until loadData succeeds; reloadWords returns early and the page callback reads null
     * until then.
     */
    var pagerAdapter: WordMultipleChoicesPagerAdapter? = null
    override val pageTitle: String = "选择题背词页"

    private val binding: ActivityWordMultipleChoicesBinding by lazy { ActivityWordMultipleChoicesBinding.inflate(layoutInflater) }
    private val viewPager by lazy { binding.mPager }
    /**
     * Lazy, so the one instance built here is the one registered in initView.
     */
    private val pageChangeCallback by lazy { PageChangeCallback(this) }

    override val pager: ViewPager2 get() = viewPager

    /** The binding, as PaxActionLambda names it. */
    fun binding() = binding

    /** The binding, as read/comment/ResultCallback names it. */
    val contentBinding get() = binding

    override fun getViewBinding(): ViewBinding = binding

    override fun reloadWords() {
        val pagerAdapter = pagerAdapter ?: return

        // item type 1 marks the summary page
        val hasNoMore = pagerAdapter.data.none { (it as WordStudy).itemType == 1 }
        if (hasNoMore) {
            pagerAdapter.addData(WordStudySummary())
        }
        // data.size is one past the last index, and ViewPager2 clamps it. With 10 words plus the
        // summary (size 11), the pager lands on index 10, the summary page.
        viewPager.setCurrentItem(pagerAdapter.data.size, false)
    }

    override fun loadData() {
        DialogHelper.showLoading(this)
        launch {
            // An exception is only printed and leaves any earlier adapter in place, while finally
            // always dismisses the loading dialog.
            try {
                loadAllWords()
                refreshAllWordProgress()
                updateWordsCompletionStatus()

                // Copied into a new mutable list, so addData in reloadWords grows the adapter's
                // list and not wordDetails.
                val newData = wordDetails.map {
                    it
                }.toMutableList()

                pagerAdapter = WordMultipleChoicesPagerAdapter(this@WordMultipleChoicesActivity, newData)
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
     * Rebuilds all pages from scratch after user info changes, whenever this activity is
     * registered with EventBus.
     */
    @Subscribe
    fun onChangeAccount(event: UserInfoUpdateEvent) {
        loadData()
    }

    override fun initView() {
        super.initView()
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private class PageChangeCallback(
        private val activity: WordMultipleChoicesActivity
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            val word = try {
                // A position past the end of words, such as the summary page, gives null instead
                // of an exception.
                activity.words[position]
            } catch (e: Throwable) {
                null
            }
            activity.recordAndSave(word)
            // Position 2 is the third page; there the dialog is skipped only when that page's
            // studyType is the summary page.
            if (!UserSession.isVip && position == 2) {
                val type = activity.pagerAdapter?.data?.get(position)?.studyType()
                if (type != "WORD_RECITE_SUMMARY_PAGE") {
                    DialogHelper.showMembershipUpgradeDialog(activity, activity.getString(R.string.function_non_vip_hint), source = "英语背词")
                }
            }
        }
    }
}
