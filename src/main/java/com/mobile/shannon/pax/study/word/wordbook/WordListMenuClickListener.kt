/*
 * Handles the two action rows in the word-list settings sheet. Type 0 switches the activity into
 * multi-select. Any other type starts an export, but only when at least one word has been added.
 * Both paths dismiss the sheet through the shared holder, which must have been filled before the
 * tap or requireDialog throws.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.util.LanguageUtils
import kotlin.jvm.internal.Ref

class WordListMenuClickListener(
    private val activity: WordListActivity,
    private val dialogHolder: Ref.ObjectRef<BottomSheetDialog?>,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = dialogHolder
        val activity = activity

        when (type) {
            0 -> {
                // 多选
                activity.enterSelectionMode()
                requireDialog(dialog).dismiss()
            }

            else -> {
                // 导出
                if (WordRepository.getSortedAddedWords().isEmpty()) {
                    SharedPrefsUtils.showToast(if (LanguageUtils.isChinese()) {
                        "您尚未添加任何生词，无法导出生词本"
                    } else {
                        "Unable to export because you haven't added any words yet. "
                    })
                } else {
                    activity?.startActivity(Intent(activity, WordListExportActivity::class.java))
                }
                AnalyticsReporter.logEvent(AnalysisCategory.WORD, AnalysisEvent.MY_WORD_BOOK_EXPORT_BUTTON_CLICK)
                requireDialog(dialog).dismiss()
            }
        }
    }

    // The dialog must have been assigned to the holder before any click
    private fun requireDialog(holder: Ref.ObjectRef<BottomSheetDialog?>): BottomSheetDialog =
        holder.element
            ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
}
