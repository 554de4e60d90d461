/*
 * Applies a group size picked in a bottom sheet, given as a numeric string. A non-numeric string
 * makes toInt throw NumberFormatException.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.PaxPrefs
import kotlin.jvm.internal.Ref

class WordCountPickListener(
    private val textView: TextView,
    private val wordBookType: Int,
    private val onDone: () -> Unit,
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog?>
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        // Picking the current size does nothing and leaves the dialog open. A new size, say 30
        // instead of 20, is saved and resets this book type's group index to 0.
        if (code.toInt() != DefaultWordBooks.myWordGroupSize) {
            textView.text = code
            DefaultWordBooks.myWordGroupSize = code.toInt()
            PaxPrefs.setMyWordGroupSize(DefaultWordBooks.myWordGroupSize)
            WordReciteDialogs.saveReciteGroupIndex(wordBookType, 0)
            onDone.invoke()
            dialogRef.element?.dismiss()
        }
    }
}
