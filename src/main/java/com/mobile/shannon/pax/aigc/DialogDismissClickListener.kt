/*
 * Dismisses a BottomSheetDialog when a view is clicked, with one listener class serving many call
 * sites that differ only by caseIndex. The dialog is read from the Ref.ObjectRef at click time,
 * not at construction, so a caller can build the listener before it assigns the dialog to the ref.
 * Every branch, the else branch included, ends in the same dismiss call.
 */
package com.mobile.shannon.pax.aigc

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.study.word.wordbook.WordListActivity
import kotlin.jvm.internal.Ref

// Dismisses the bottom sheet dialog held in dialogRef; caseIndex selects the originating call site.
class DialogDismissClickListener(
    val dialogRef: Ref.ObjectRef<out Any?>,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * The clicked view v is ignored. The cast runs on each click, so a ref that still holds null
     * or holds another type throws here instead of dismissing.
     */
    override fun onClick(v: View?) {
        // Only the case bodies differ between indexes. An index with no branch of its own, such as
        // 19, a value above 28 or a negative number, falls into else and still dismisses.
        when (caseIndex) {
            0 -> {
                AIGenerateActivity.xhsToneOptions
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            1 -> (dialogRef.element as BottomSheetDialog).dismiss()
            2 -> (dialogRef.element as BottomSheetDialog).dismiss()
            3 -> (dialogRef.element as BottomSheetDialog).dismiss()
            4 -> (dialogRef.element as BottomSheetDialog).dismiss()
            5 -> (dialogRef.element as BottomSheetDialog).dismiss()
            6 -> (dialogRef.element as BottomSheetDialog).dismiss()
            7 -> {
                BooksActivity.DEFAULT_TAB_INDEX
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            8 -> (dialogRef.element as BottomSheetDialog).dismiss()
            9 -> (dialogRef.element as BottomSheetDialog).dismiss()
            10 -> (dialogRef.element as BottomSheetDialog).dismiss()
            11 -> (dialogRef.element as BottomSheetDialog).dismiss()
            12 -> (dialogRef.element as BottomSheetDialog).dismiss()
            13 -> (dialogRef.element as BottomSheetDialog).dismiss()
            14 -> (dialogRef.element as BottomSheetDialog).dismiss()
            15 -> (dialogRef.element as BottomSheetDialog).dismiss()
            16 -> (dialogRef.element as BottomSheetDialog).dismiss()
            17 -> (dialogRef.element as BottomSheetDialog).dismiss()
            18 -> (dialogRef.element as BottomSheetDialog).dismiss()
            20 -> (dialogRef.element as BottomSheetDialog).dismiss()
            21 -> (dialogRef.element as BottomSheetDialog).dismiss()
            22 -> (dialogRef.element as BottomSheetDialog).dismiss()
            23 -> (dialogRef.element as BottomSheetDialog).dismiss()
            24 -> (dialogRef.element as BottomSheetDialog).dismiss()
            25 -> (dialogRef.element as BottomSheetDialog).dismiss()
            26 -> (dialogRef.element as BottomSheetDialog).dismiss()
            27 -> (dialogRef.element as BottomSheetDialog).dismiss()
            28 -> (dialogRef.element as BottomSheetDialog).dismiss()
            else -> {
                WordListActivity.DEFAULT_TAB_INDEX
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
        }
    }
}
