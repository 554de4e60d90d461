package com.mobile.shannon.pax.study.translationexercise

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.R

/**
 * The history's clicks (not in the sources): 0 back, 1 clear all (after a confirmation), 2 the
 * answers as a document, 3 the tag filter, 4 the exercise language; a new filter or language loads
 * the list again.
 */
class HistoryClickListener(private val activity: TranslationExerciseHistoryActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> AlertDialog.Builder(activity).setMessage(R.string.clear_translation_history_hint)
                .setPositiveButton(R.string.confirm) { _, _ -> HistoryViewFactory(activity, 2).invoke() }
                .setNegativeButton(R.string.cancel, null).show()
            2 -> activity.exportAnswers()
            3 -> TranslationExerciseOptions.pickTag(activity, activity.filter) {
                activity.filter = it
                activity.binding.mTagTv.text = TranslationExerciseOptions.tagLabel(activity, it)
                activity.initData()
            }
            else -> TranslationExerciseOptions.pickLanguage(activity, activity.language) {
                activity.language = it
                activity.binding.mLanguageTv.text = TranslationExerciseOptions.languageLabel(activity, it)
                activity.initData()
            }
        }
    }
}

/** Pulling the history down loads it again. */
class HistoryRefreshListener(private val activity: TranslationExerciseHistoryActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = activity.initData()
}
