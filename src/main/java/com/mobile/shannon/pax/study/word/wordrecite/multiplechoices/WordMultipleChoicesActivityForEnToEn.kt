/*
 * Runs the English-to-English multiple-choice recite screen as a horizontal ViewPager2. loadData
 * builds a WordMultipleChoicesPagerAdapter from the base activity's word details and opens it at
 * currentRecitePos. reloadWords appends one summary page and jumps to it. The page callback
 * records each shown word and shows non-VIP users the upgrade dialog on the third page. During
 * setup the screen also points PrefsHolder at the pax_user preferences file and stores
 * HasShowEnToEn as true.
 */
package com.mobile.shannon.pax.study.word.wordrecite.multiplechoices

import android.content.Context
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.base.utils.SharedPrefsUtils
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
import prefs.PrefsHolder

class WordMultipleChoicesActivityForEnToEn : WordReciteBaseActivity() {
    override val modeName: String = "word_multiple_choices_en_to_en"

    /**
     * Null until loadData succeeds; reloadWords returns early while it is null.
     */
    var pagerAdapter: WordMultipleChoicesPagerAdapter? = null
    override val pageTitle: String = "英英单选背词页"

    private val binding: ActivityWordMultipleChoicesBinding by lazy { ActivityWordMultipleChoicesBinding.inflate(layoutInflater) }
    private val viewPager by lazy { binding.mPager }
    /**
     * Lazy, so the same callback instance is the one registered in initView.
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
        // One past the last index, clamped by ViewPager2 to the last page. For example, size 6
        // lands on index 5, the summary.
        viewPager.setCurrentItem(pagerAdapter.data.size, false)
    }

    override fun loadData() {
        DialogHelper.showLoading(this)
        launch {
            // Errors are printed and swallowed, so a failed load keeps the previous adapter, and
            // finally always dismisses the loading dialog.
            try {
                loadAllWords()
                refreshAllWordProgress()
                updateWordsCompletionStatus()

                // A fresh mutable list, so pages added to the adapter later do not change
                // wordDetails itself.
                val newData = wordDetails.map {
                    it
                }.toMutableList()

                pagerAdapter = WordMultipleChoicesPagerAdapter(this@WordMultipleChoicesActivityForEnToEn, newData)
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
     * Reloads every page when a UserInfoUpdateEvent arrives through EventBus while this activity
     * is subscribed.
     */
    @Subscribe
    fun onChangeAccount(event: UserInfoUpdateEvent) {
        loadData()
    }

    override fun initView() {
        super.initView()

        // switch the shared preferences to the "pax_user" file before writing the flag
        if (PrefsHolder.spName != "pax_user") {
            // spName is assigned last, after the preferences and editor. Once it reads pax_user,
            // the check above skips this block on later runs.
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }

        // Runs on every initView, so each opening of this screen writes the same true value again.
        SharedPrefsUtils.putPref("HasShowEnToEn", true)

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private class PageChangeCallback(
        private val activity: WordMultipleChoicesActivityForEnToEn
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            val word = try {
                // Indexes past the words list, such as the summary page, yield null rather than an
                // exception.
                activity.words[position]
            } catch (e: Throwable) {
                null
            }
            activity.recordAndSave(word)
            // Only the third page (position 2) is checked, and only for non-VIP users; a summary
            // page there shows no dialog.
            if (!UserSession.isVip && position == 2) {
                val type = activity.pagerAdapter?.data?.get(position)?.studyType()
                if (type != "WORD_RECITE_SUMMARY_PAGE") {
                    DialogHelper.showMembershipUpgradeDialog(activity, activity.getString(R.string.function_non_vip_hint), source = "英语背词")
                }
            }
        }
    }
}
