/*
 * Opens a wheel picker for the number of words in each recite group when its button is tapped,
 * offering 10 to 50 in steps of 5 with the current group size preselected. The confirmed choice
 * goes to WordCountPickListener together with the button, position, holder and dialog reference
 * given here.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import kotlin.jvm.internal.Ref

class GroupSizeClickListener(
    private val context: Context,
    private val button: TextView,
    private val position: Int,
    private val holder: WordReciteConfigHolder,
    private val selectedGroupRef: Ref.ObjectRef<BottomSheetDialog?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        WordReciteDialogs.showWheelPickerDialog(
            context,
            context.getString(R.string.please_select_single_word_group_num),
            data = listOf("10", "15", "20", "25", "30", "35", "40", "45", "50"),
            selectedItem = DefaultWordBooks.getGroupSize().toString(),
            onConfirm = WordCountPickListener(
                button, position, holder, selectedGroupRef
            )
        )
    }
}
