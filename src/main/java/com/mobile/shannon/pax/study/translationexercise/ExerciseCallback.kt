package com.mobile.shannon.pax.study.translationexercise

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.transcript.MultiTypeClickListener
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch

/**
 * The translation history's results (written from its frames): 2 a tapped answer, opened with its
 * exercise; 3 the answers listed (a tap fetches that answer), with the empty view when there are
 * none; 4 the answers exported as a document; 5 the answers deleted, the list loaded again.
 */
class ExerciseCallback(private val activity: TranslationExerciseHistoryActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            2 -> ReadHelper.openReadableFile(activity, obj as TranslationExerciseRecord)
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val records = obj as List<TranslationExerciseRecord>
                activity.adapter?.setNewData(records) ?: TranslationExerciseHistoryAdapter(records).let {
                    it.setOnItemClickListener { _, _, position -> activity.launch { it.recordAction(position, activity) } }
                    it.setOnItemLongClickListener(MultiTypeClickListener(25, activity, it))
                    activity.adapter = it
                    activity.binding.mContentList.adapter = it
                }
                val emptyView = activity.`emptyViewLazy$delegate`.value as View
                activity.binding.root.removeView(emptyView)
                if (records.isEmpty()) activity.binding.root.addView(emptyView)
            }
            4 -> SharedPrefsUtils.showToast(activity.getString(R.string.export_success))
            else -> activity.initData()
        }
    }
}
