/*
 * Acts as a one-argument callback whose behaviour depends on its type. Type 0 receives a string
 * key and either sets the activity's filter or persists a new sort, refreshing the adapters only
 * on change. Type 1 opens the review dialog for a word list. Any other type, such as 2 from
 * refreshWordList, stops the refresh spinners and reloads all three tabs from the repository.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.content.Context
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs.showReviewModeDialog
import prefs.PrefsHolder

class WordListCallback(private val activity: WordListActivity, private val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a String, or the cast throws. Filter keys return early after
                // updating filterType, and unknown keys are ignored.
                val sort = value as String
                when (sort) {
                    "all", "not_mastered", "mastered" -> {
                        if (activity.filterType != sort) {
                            activity.filterType = sort
                            activity.refreshAllAdapters()
                        }
                        return
                    }
                    "alphabet_asc", "alphabet_desc", "time_asc", "time_desc" -> {}
                    else -> return
                }
                // Tapping the sort that is already active changes and refreshes nothing.
                if (PaxPrefs.wordListSort != sort) {
                    PaxPrefs.wordListSort = sort
                    // Switch the preference store to the user file before writing
                    if (PrefsHolder.spName != "pax_user") {
                        val sharedPreferences =
                            PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                        PrefsHolder.sharedPreferences = sharedPreferences
                        PrefsHolder.editor = sharedPreferences.edit()
                        PrefsHolder.spName = "pax_user"
                    }
                    SharedPrefsUtils.putPref("WordListSort", sort)
                    activity.refreshAllAdapters()
                }
            }

            1 -> {
                // 复习
                @Suppress("UNCHECKED_CAST")
                val words = value as List<String>
                // An empty list opens no dialog.
                if (words.isNotEmpty()) {
                    showReviewModeDialog(activity, 0, -1, words, false)
                }
            }

            else -> {
                // 刷新
                val adapters = activity.adapters
                // Spinners stop before the data swaps in. Tab 0 gets the sorted added words, tab 1
                // the learning words and tab 2 the mastered words.
                activity.refreshLayouts.forEach { it.setRefreshing(false) }
                activity.updateCounts()
                adapters[0].setNewData(WordRepository.getSortedAddedWords())
                adapters[1].setNewData(WordListActivity.getLearningWords())
                adapters[2].setNewData(WordListActivity.getMasteredWords())
            }
        }
    }
}
