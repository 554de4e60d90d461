/*
 * Keeps one option per question selected: checking a box records its text as the item's selection
 * and unchecks the others, and every change posts a QuestionChoiceSelectedEvent.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import android.widget.CompoundButton
import com.mobile.shannon.pax.entity.exam.QuestionChoiceSelectedEvent
import com.mobile.shannon.pax.widget.RoundCheckBox
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import org.greenrobot.eventbus.EventBus

internal class MultipleChoiceOptionCheckListener(private val itemAdapter: MultipleChoiceItemAdapter,
                                                 private val textView: GetWordTextView,
                                                 private val checkBox: RoundCheckBox)
    : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            itemAdapter.selectedText = textView.text.toString()
            itemAdapter.checkBoxes.forEach {
                // Unchecking a sibling re-enters this listener with false; the text compare below
                // leaves the new selection intact, and each such call posts its own event.
                if (it != checkBox) it.isChecked = false
            }
        } else {
            if (itemAdapter.selectedText == textView.text.toString()) itemAdapter.selectedText = null
        }
        EventBus.getDefault().post(QuestionChoiceSelectedEvent())
    }
}
