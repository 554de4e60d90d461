/*
 * Starts a word-study session from a bottom-sheet mode picker. On click it can first drop mastered
 * words, then maps the chosen mode name to a read-mark type for ReadMarkNavigator.openReadMark,
 * then closes the sheet. The mode and dialog come in Ref.ObjectRef holders, so onClick reads
 * whatever they hold at click time, not at construction.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.study.StudyRecordActivity
import kotlin.jvm.internal.Ref

internal class ModeChooseClickListener(
    private val needKickOutMastered: Boolean,
    private val wordList: List<String>,
    private val mode: Ref.ObjectRef<String>,
    private val activity: StudyRecordActivity,
    private val actionEventId: Int,
    private val position: Int,
    private val tempDialog: Ref.ObjectRef<BottomSheetDialog?>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This local shadows the wordList field, and only this possibly filtered list goes to the
        // navigator.
        val wordList = if (needKickOutMastered) {
            WordRepository.filterNotMastered(wordList)
        } else {
            wordList
        }
        // A mode name outside these five cases opens nothing, but the sheet below is still
        // dismissed.
        when (mode.element) {
            "卡片" ->
                ReadMarkNavigator.openReadMark("word_card", activity, wordList, actionEventId, position)

            "拼写" ->
                ReadMarkNavigator.openReadMark("word_spell", activity, wordList, actionEventId, position)

            "填空" ->
                ReadMarkNavigator.openReadMark(
                    "word_multiple_choices",
                    activity,
                    wordList,
                    actionEventId,
                    position
                )

            "英英" ->
                ReadMarkNavigator.openReadMark(
                    "word_multiple_choices_en_to_en",
                    activity,
                    wordList,
                    actionEventId,
                    position
                )

            "句中译词" ->
                ReadMarkNavigator.openReadMark(
                    "word_example_sentence",
                    activity,
                    wordList,
                    actionEventId,
                    position
                )
        }
        // The holder may still be null, and then nothing is dismissed.
        tempDialog.element?.dismiss()
    }
}
